// Stand-in for the unserved com.eitte.promptdialoglibrary: the click callback of a PromptButton.
package com.eitte.promptdialoglibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
