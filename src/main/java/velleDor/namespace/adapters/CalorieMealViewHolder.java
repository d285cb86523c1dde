/*
 * Caches a calorie row's title and calories text views so reused rows skip findViewById.
 */
package velleDor.namespace.adapters;

import android.widget.TextView;

class CalorieMealViewHolder
{
	TextView title;
	TextView calories;
}
