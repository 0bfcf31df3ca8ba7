/*
 * Declares an activity that adds no members or behaviour to BaseActivity.
 */
package com.eldabex.act;

import com.fenvetia.frame.BaseActivity;

public class ProductDetailModelActivity extends BaseActivity {

}
