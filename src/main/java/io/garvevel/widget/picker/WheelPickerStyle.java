/*
 * Holds picker appearance options that are fixed when build() is called. The style exposes only
 * getters, and its Builder sets the defaults. Equal width starts on, labels off, and the two
 * colors take the Builder's initial values. Only equalWidth has a public setter. cyclic and
 * showLabels are package-visible Builder fields, and the colors keep their defaults.
 */
package io.garvevel.widget.picker;

public class WheelPickerStyle {
  private boolean cyclic;
  private boolean showLabels;

  /**
   * When true, the delegate gives each wheel zero width and weight 1. When false, the wheels wrap
   * their content and the spacers take the weight.
   */
  private boolean equalWidth;
  private int dividerColor;
  private int backgroundColor;

  private WheelPickerStyle(Builder builder) {
    this.showLabels = builder.showLabels;
    this.cyclic = builder.cyclic;
    this.equalWidth = builder.equalWidth;
    this.dividerColor = builder.dividerColor;
    this.backgroundColor = builder.backgroundColor;
  }

  public boolean isEqualWidth() {
    return equalWidth;
  }

  public boolean isShowLabels() {
    return showLabels;
  }

  public int getDividerColor() {
    return dividerColor;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public static final class Builder {
    private int dividerColor = 0xffebebeb;
    private int backgroundColor = 0xffffffff;
    private boolean equalWidth = true;

    /**
     * Package-visible so that code in this package can set these directly, since the Builder has
     * no setters for them.
     */
    boolean cyclic;
    boolean showLabels = false;

    public Builder() {

    }

    /**
     * Each call copies the Builder's current values into a new style, so later Builder changes do
     * not affect styles already built.
     */
    public WheelPickerStyle build() {
      return new WheelPickerStyle(this);
    }

    public Builder setEqualWidth(boolean equalWidth) {
      this.equalWidth = equalWidth;
      return this;
    }
  }
}
