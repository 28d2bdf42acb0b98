package com.braze.ui.actions;

/**
 * Stand-in for the action type of Braze's UI library (com.braze:android-sdk-ui, not served): the
 * action a content card's click carries. The stand-in's cards carry none.
 */
public interface IAction {
}
