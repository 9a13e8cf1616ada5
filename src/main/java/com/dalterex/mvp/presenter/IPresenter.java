package com.dalterex.mvp.presenter;

/**
 * @desrcription Presenter
 */
public interface IPresenter {

}
