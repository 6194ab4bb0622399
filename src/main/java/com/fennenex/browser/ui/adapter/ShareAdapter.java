/*
 * Lists ResolveInfo entries as rows showing each app's label and icon. Both are loaded from the
 * PackageManager each time a row is bound, and row views are reused when the list passes one back.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;

import java.util.List;

public class ShareAdapter extends ArrayListAdapter<ResolveInfo>{

	private Context context;

	public ShareAdapter(Context context, List<ResolveInfo> list) {
		super(context);
		addAll(list);
		this.context = context;
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		ResolveInfo resolveInfo = getItem(position);
		PackageManager packageManager = context.getPackageManager();
		
		View itemView = convertView;
		
		// A new row is inflated only when there is no recycled view. A recycled view has both
		// fields overwritten below, so no stale data remains.
		if (itemView == null) { 
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			itemView = li.inflate(R.layout.ntent_row_share_layout, parent, false);
		}
		TextView textView = (TextView) itemView.findViewById(R.id.ntentShareTextView); 
		ImageView imageView = (ImageView) itemView.findViewById(R.id.ntentShareImage); 
		
		// Both loads go through the PackageManager on every bind, including for recycled rows.
		CharSequence appLabel = resolveInfo.loadLabel(packageManager);		
		Drawable appIcon = resolveInfo.loadIcon(packageManager);
		
		textView.setText(appLabel);
		imageView.setImageDrawable(appIcon);
		
		return itemView;
	}

	
}
