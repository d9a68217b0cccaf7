// Stand-in for the unserved com.eitte.promptdialoglibrary: a button of an alert, with its text and listener.
package com.eitte.promptdialoglibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
