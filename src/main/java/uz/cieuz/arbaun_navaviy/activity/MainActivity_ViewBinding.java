/*
 * Connects MainActivity's annotated fields and click methods to the views in its window. The
 * constructor finds each required view by id, assigns the fields, gives each clickable view a
 * debouncing listener that calls the matching MainActivity method, and resolves the share title
 * string. The view fields hold those clickable views so that unbind can detach their listeners.
 * unbind clears everything and works only once.
 */
package uz.cieuz.arbaun_navaviy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uz.cieuz.arbaun_navaviy.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as a marker that the bindings are already
   * cleared.
   */
  private MainActivity target;

  private View view2131361890;

  private View view2131361892;

  private View view2131361893;

  private View view2131361887;

  private View view2131361886;

  private View view2131361888;

  private View view2131362005;

  private View view2131362004;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    target.groupParent = Utils.findRequiredView(source, R.id.languageParent, "field 'groupParent'");
    view = Utils.findRequiredView(source, R.id.imgNavMenu, "method 'navMenuOnClick'");
    view2131361890 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navMenuOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'settingsOnClick'");
    view2131361892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'shareOnClick'");
    view2131361893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFontSize, "method 'fontSizeOnClick'");
    view2131361887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackground, "method 'backgroundChangeOnClick'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundChangeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInfo, "method 'imgInfoOnClick'");
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgInfoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLatin, "method 'tvLatinOnClick'");
    view2131362005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLatinOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCyrill, "method 'tvCyrillOnClick'");
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCyrillOnClick();
      }
    });
    // The string is read once at bind time, so a later locale change does not update it.
    target.shareTitle = source.getContext().getResources().getString(R.string.share_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.webDetail = null;
    target.groupParent = null;

    // Removing each listener stops these views from calling back into the activity after unbind.
    view2131361890.setOnClickListener(null);
    view2131361890 = null;
    view2131361892.setOnClickListener(null);
    view2131361892 = null;
    view2131361893.setOnClickListener(null);
    view2131361893 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131362005.setOnClickListener(null);
    view2131362005 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
