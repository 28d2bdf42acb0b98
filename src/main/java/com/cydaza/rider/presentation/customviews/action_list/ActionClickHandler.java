package com.cydaza.rider.presentation.customviews.action_list;

import android.view.View;

import app.rider.common.ui.customviews.actionlist.ActionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * Click callback that runs the bound action's onClick. The clicked view is not used, and invoke
 * returns Unit.INSTANCE.
 */
public final class ActionClickHandler extends Lambda implements Function1 {
    public final ActionItem action;

    public ActionClickHandler(ActionItem action) {
        super(1);
        this.action = action;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.action.getOnClick().invoke();
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
