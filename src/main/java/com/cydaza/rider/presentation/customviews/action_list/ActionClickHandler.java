package com.cydaza.rider.presentation.customviews.action_list;

import android.view.View;

import app.rider.common.ui.customviews.actionlist.ActionItem;

import l.c0.c.l_2;
import l.c0.d.m_2;
import l.u;

/**
 * Click callback that runs the bound action's onClick. The clicked view is not used, and invoke
 * returns u.a.
 */
public final class ActionClickHandler extends m_2 implements l_2 {
    public final ActionItem action;

    public ActionClickHandler(ActionItem action) {
        super(1);
        this.action = action;
    }

    public final void onClick(View view) {
        l.c0.d.l_2.f(view, "it");
        this.action.getOnClick().invoke();
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return u.a;
    }
}
