/*
 * String list adapter that also acts as a SectionIndexer, with a fixed alphabet where each
 * character becomes one section label. Section 0 matches items whose first character is a digit.
 * getPositionForSection maps a section to the first item it matches and falls back to earlier
 * sections. Rows show the string in one recycled text view.
 */
package velleDor.namespace.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import velleDor.namespace.R;
import velleDor.namespace.text.LetterMatcher;

public class SectionAlphabetAdapter extends ArrayAdapter implements
		SectionIndexer {
	
	/**
	 * Character i of this string is section i. Index 0 is matched against the digits 0 to 9
	 * instead of against its own character.
	 */
	private String sectionLetters;
	LayoutInflater inflater;

	public SectionAlphabetAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		sectionLetters = "#ABCČDEFGHIJKLMNOPRSŠTUVZŽ";
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getPositionForSection(int section) {
		// Walks back from the requested section until one has a match. For example, section 3
		// ('C') with no matching item tries 2 ('B'), then 1 ('A'). If even section 0 has no match,
		// 0 is returned.
		for (int i = section; i >= 0; i--) {
			// Items are scanned in list order and the first match is returned, so the result is
			// the lowest index whose first character matches.
			for (int j = 0; j < getCount(); j++) {
				if (i == 0) {
					// For numeric section
					for (int k = 0; k <= 9; k++) {
						// Every item must be a non-empty String; an empty item makes charAt(0)
						// throw StringIndexOutOfBoundsException.
						if (LetterMatcher.matches(
								(String.valueOf(((String) getItem(j)).charAt(0))),
								String.valueOf(k)))
							return j;
					}
				} else {
					if (LetterMatcher.matches((String
							.valueOf(((String) getItem(j)).charAt(0))),
							String.valueOf(sectionLetters.charAt(i))))
						return j;
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Object that you want to send to the indexer as array of sections
		String[] sections = new String[sectionLetters.length()];
		// Yields one single-character label per alphabet character, in the same order the section
		// indexes use.
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
		
		return sections;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items must be Strings or this cast throws ClassCastException.
		String item = (String) getItem(position);

		SectionItemViewHolder holder;
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.kalorije_list_view_item, null);
			holder = new SectionItemViewHolder();
			holder.name = (TextView) vi.findViewById(R.id.txtZiviloIme);
			vi.setTag(holder);
		} else {
			holder = (SectionItemViewHolder) vi.getTag();
		}

		holder.name.setText(item);

		return vi;
	}
}
