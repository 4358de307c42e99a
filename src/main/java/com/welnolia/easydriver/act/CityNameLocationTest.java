/*
 * An empty Activity subclass with no behaviour of its own.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;

public class CityNameLocationTest extends Activity{
}
