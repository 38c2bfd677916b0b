/*
 * Fetches knowledge base questions and shows them as articles in an ArticleView. handleSuccess
 * hides the loading message and casts any response data to a list for the view, without checking
 * the request code.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.ArticleView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class KnowledgeQuestionPresenter extends BasePresenter<ArticleView> {

    public KnowledgeQuestionPresenter(ArticleView view) {
        attachView(view);
    }

    public void loadQuestions() {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().KBQuestionJson(1160, this);
    }


    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        getView().showArticles((ArrayList) data);
    }
}
