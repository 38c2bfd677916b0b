package com.telvolia.ylmc.view;

/**
 * showResultDetail takes a status code, a title and two description strings.
 */
public interface ResultView extends BaseView {
    void showResultPage();

    void showResultDetail(int status, String title, String desc, String des);
}
