package com.zensato.apps.humandroid.ui.transformations;

/**
 * The quiz pager's page transformer: the outgoing page fades and shrinks into the back while the
 * next one slides over it, as DrawFromBackTransformer draws it.
 */
public class DepthPageTransformer extends DrawFromBackTransformer {
}
