package com.dratavan.erban.avroom.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * {@link BaseInputDialog} 界面的视图绑定类，由 ButterKnife 自动生成，
 * 负责将 XML 布局中的控件与 Java 中的 @BindView 字段进行绑定
 * 也为按钮添加点击事件监听，关联 @OnClick 注解的方法
 */
public class BaseInputDialog_ViewBinding implements Unbinder {
  /** 绑定的目标弹窗实例，指向 {@link BaseInputDialog} 对象 */
  private BaseInputDialog target;

  private View okButtonView;
  private View cancelButtonView;

  /**
   * 构造方法，完成控件绑定和点击事件监听
   * @param target 弹窗实例
   * @param source 布局根视图（用于查找子控件）
   */
  @UiThread
  public BaseInputDialog_ViewBinding(BaseInputDialog target, View source) {
    this.target = target;

    View view;
    // 绑定输入框：@BindView(R.id.et_content) EditText etContent
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // 绑定提示文本：@BindView(R.id.tv_limit) TextView tvLimit
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    // 绑定标题文本：@BindView(R.id.tv_title) TextView tvTitle
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    // 绑定确认按钮：@BindView(R.id.btn_ok) TextView okBtn + @OnClick(R.id.btn_ok) onViewClick
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okBtn' and method 'onViewClick'");
    target.okBtn = Utils.castView(view, R.id.btn_ok, "field 'okBtn'", TextView.class);
    // The button views are kept so unbind can remove their listeners.
    okButtonView = view;
    // 关联点击事件，委托给 BaseInputDialog 的 onViewClick 方法
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons call the same onViewClick, which branches on the view id.
        target.onViewClick(clickedView);
      }
    });

    // 绑定取消按钮：@BindView(R.id.btn_cancel) TextView cancel + @OnClick(R.id.btn_cancel) onViewClick
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancel' and method 'onViewClick'");
    target.cancel = Utils.castView(view, R.id.btn_cancel, "field 'cancel'", TextView.class);
    cancelButtonView = view;
    // 关联点击事件，委托给 BaseInputDialog 的 onViewClick 方法
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseInputDialog target = this.target;
    // A second unbind throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any repeat call reaches the check above.
    this.target = null;

    // 置空控件引用，避免内存泄漏
    target.etContent = null;
    target.tvLimit = null;
    target.tvTitle = null;
    target.okBtn = null;
    target.cancel = null;

    // 解绑点击事件，释放监听器
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
