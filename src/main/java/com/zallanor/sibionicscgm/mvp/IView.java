package com.zallanor.sibionicscgm.mvp;

/**
 * View 层标记接口
 */
public interface IView {
}
