package util

import android.view.LayoutInflater
import android.view.View
import app.insets.getLayoutInflater

/**
 * The inflater of the view's own context.
 */
fun View.layoutInflater(): LayoutInflater = context.getLayoutInflater()
