/*
 * Screen contract that receives a list of KBArticle entries to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.KBArticle;

import java.util.ArrayList;

public interface ArticleView extends BaseView {
    void showArticles(ArrayList<KBArticle> articles);
}
