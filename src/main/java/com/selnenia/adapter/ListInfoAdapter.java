/*
 * An empty class: it declares no fields, methods or base class.
 */
package com.selnenia.adapter;

public class ListInfoAdapter {
}
