package com.telrofen.welcome_sdk.ui.results.common;

/**
 * Gives the icon of each page of a pager, for the tab that shows the page.
 */
public interface PageIconProvider {
    int getPageIcon(int position);
}
