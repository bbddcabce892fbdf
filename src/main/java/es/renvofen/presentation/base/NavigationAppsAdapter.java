/*
 * Supplies the rows of the navigation app picker: each row shows a name from a string array
 * resource and an icon from a parallel array of drawable ids. Both arrays are read once in the
 * constructor, so the list is fixed for the adapter's life. A tap on a row passes its position to
 * the onItemClick function given by the caller, which treats it as the app index.
 */
package es.renvofen.presentation.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import es.renvofen.R;

import java.util.ArrayList;
import java.util.List;

public final class NavigationAppsAdapter extends RecyclerView.Adapter {
    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_navigation_app, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…ation_app, parent, false)");
        return new AppViewHolder(inflate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindAppViewHolder((AppViewHolder) viewHolder, i);
    }

    public void bindAppViewHolder(AppViewHolder appViewHolder, final int i) {
        Intrinsics.checkParameterIsNotNull(appViewHolder, "holder");
        TextView textView = appViewHolder.getAppName();
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewAppName");
        // Position i indexes both arrays, so the icons array needs at least as many entries as the
        // names array, which alone sets the item count, or iconResIds.get(i) throws
        // IndexOutOfBoundsException.
        textView.setText(appNames[i]);
        ImageView imageView = appViewHolder.getAppIcon();
        Intrinsics.checkExpressionValueIsNotNull(imageView, "imageViewIcon");
        View itemView = appViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        // An id of 0, which getResourceId gives for an entry that is not a resource reference,
        // makes getDrawable throw Resources.NotFoundException.
        imageView.setBackground(ResourcesCompat.getDrawable(context.getResources(), iconResIds.get(i).intValue(), null));
        appViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // i is captured when the row is bound; since the list never changes, the bound
                // position stays correct for every later tap.
                onItemClick.invoke(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appNames.length;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView getAppIcon() {
            return this.appIcon;
        }

        public final TextView getAppName() {
            return this.appName;
        }

        public AppViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.appName = (TextView) view.findViewById(R.id.textViewAppName);
            this.appIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
        }

        private final ImageView appIcon;
        private final TextView appName;
    }

    private final Function1<Integer, Unit> onItemClick;

    private final String[] appNames;

    private final List<Integer> iconResIds;

    public NavigationAppsAdapter(Context context, Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        iconResIds = (List<Integer>)new ArrayList<Integer>();
        Resources resources = context.getResources();
        appNames = resources.getStringArray(R.array.navigation_apps_names);

        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.navigation_apps_icons_resources);
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            this.iconResIds.add(Integer.valueOf(typedArray.getResourceId(i, 0)));
        }
        // recycle hands the TypedArray back to the system, so it must come after the loop and the
        // array is not touched again.
        typedArray.recycle();
    }
}
