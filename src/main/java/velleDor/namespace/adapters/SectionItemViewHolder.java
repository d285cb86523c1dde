/*
 * Caches a row's single name text view so reused rows skip findViewById.
 */
package velleDor.namespace.adapters;

import android.widget.TextView;

class SectionItemViewHolder {
	TextView name;
}
