/*
 * Holds the style settings of a layout part as plain private fields, each read and written only
 * through its own load/store pair. Each pair returns or assigns the field with no check,
 * conversion or copy. Margins and corner radii are Integer, the mobile switch is Boolean and every
 * other setting is a String. A null field therefore means the setting was not given. No method
 * fills in a default or validates a value, and no field depends on another.
 */
package org.welvelix.portal.config.model;

/**
 * The style of a layout part: margins, radii, border, background and text settings; every one optional.
 */
public class ModelStyle {

    /**
     * The four margins are boxed Integer so that null can mean "no margin given", distinct from an
     * explicit 0. No unit or range is enforced, so a negative value is kept as stored.
     */
    private Integer marginTop;

    private Integer marginBottom;

    private Integer marginRight;

    private Integer marginLeft;

    /**
     * The corner radii follow the same rule as the margins. They are Integer, null when unset, and
     * stored exactly as given with no range check.
     */
    private Integer radiusTopRight;

    private Integer radiusTopLeft;

    private Integer radiusBottomRight;

    private Integer radiusBottomLeft;

    /**
     * Boolean rather than boolean, so three states survive: null when the setting is absent, and
     * TRUE or FALSE when it is given.
     */
    private Boolean mobileHidden;

    /**
     * Border and shadow values are kept as raw strings. Nothing in this class parses them into a
     * colour or a size, so any text, including an empty string, is stored unchanged.
     */
    private String borderColor;

    private String borderSize;

    private String boxShadow;

    /**
     * The five background settings are independent strings. For example, an image may be set while
     * the colour stays null, and no method checks that the values fit together.
     */
    private String backgroundColor;

    private String backgroundImage;

    private String backgroundEffect;

    private String backgroundPosition;

    private String backgroundSize;

    private String backgroundRepeat;

    /**
     * The text settings come in four groups, each with colour, font size, font weight and font
     * style: title, header, plain text and subtitle. Each of the sixteen strings is set on its
     * own, so a group can be only partly filled.
     */
    private String textTitleColor;

    private String textTitleFontSize;

    private String textTitleFontWeight;

    private String textTitleFontStyle;

    private String textHeaderColor;

    private String textHeaderFontSize;

    private String textHeaderFontWeight;

    private String textHeaderFontStyle;

    private String textColor;

    private String textFontSize;

    private String textFontWeight;

    private String textFontStyle;

    private String textSubtitleColor;

    private String textSubtitleFontSize;

    private String textSubtitleFontWeight;

    private String textSubtitleFontStyle;
    /**
     * Returns the stored top margin, or null when none was set. Assigning the result to an int
     * unboxes it and throws NullPointerException when it is null.
     */
    public Integer JiBX_access_load_marginTop_1_0() {
        return marginTop;
    }

    /**
     * Replaces the top margin with the given value, and passing null clears it. Every load/store
     * pair below follows this same pattern for its own field.
     */
    public void JiBX_access_store_marginTop_1_0(Integer marginTop) {
        this.marginTop = marginTop;
    }

    public Integer JiBX_access_load_marginBottom_1_0() {
        return marginBottom;
    }

    public void JiBX_access_store_marginBottom_1_0(Integer marginBottom) {
        this.marginBottom = marginBottom;
    }

    public Integer JiBX_access_load_marginRight_1_0() {
        return marginRight;
    }

    public void JiBX_access_store_marginRight_1_0(Integer marginRight) {
        this.marginRight = marginRight;
    }

    public Integer JiBX_access_load_marginLeft_1_0() {
        return marginLeft;
    }

    public void JiBX_access_store_marginLeft_1_0(Integer marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * Like the margins, a radius read into an int must be null-checked first, because unboxing a
     * null Integer throws NullPointerException.
     */
    public Integer JiBX_access_load_radiusTopRight_1_0() {
        return radiusTopRight;
    }

    public void JiBX_access_store_radiusTopRight_1_0(Integer radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
    }

    public Integer JiBX_access_load_radiusTopLeft_1_0() {
        return radiusTopLeft;
    }

    public void JiBX_access_store_radiusTopLeft_1_0(Integer radiusTopLeft) {
        this.radiusTopLeft = radiusTopLeft;
    }

    public Integer JiBX_access_load_radiusBottomRight_1_0() {
        return radiusBottomRight;
    }

    public void JiBX_access_store_radiusBottomRight_1_0(Integer radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
    }

    public Integer JiBX_access_load_radiusBottomLeft_1_0() {
        return radiusBottomLeft;
    }

    public void JiBX_access_store_radiusBottomLeft_1_0(Integer radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
    }

    /**
     * Returns the Boolean exactly as stored. A test such as if
     * (JiBX_access_load_mobileHidden_1_0()) throws NullPointerException when the field is null,
     * while Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean JiBX_access_load_mobileHidden_1_0() {
        return mobileHidden;
    }

    /**
     * Accepts TRUE, FALSE or null. Storing null returns the field to the absent state that a new
     * instance starts with.
     */
    public void JiBX_access_store_mobileHidden_1_0(Boolean mobileHidden) {
        this.mobileHidden = mobileHidden;
    }

    public String JiBX_access_load_borderColor_1_0() {
        return borderColor;
    }

    public void JiBX_access_store_borderColor_1_0(String borderColor) {
        this.borderColor = borderColor;
    }

    public String JiBX_access_load_borderSize_1_0() {
        return borderSize;
    }

    public void JiBX_access_store_borderSize_1_0(String borderSize) {
        this.borderSize = borderSize;
    }

    public String JiBX_access_load_boxShadow_1_0() {
        return boxShadow;
    }

    public void JiBX_access_store_boxShadow_1_0(String boxShadow) {
        this.boxShadow = boxShadow;
    }

    /**
     * Stores the colour text as given. Nothing here normalises case or format, so two differently
     * written strings for the same colour stay different.
     */
    public String JiBX_access_load_backgroundColor_1_0() {
        return backgroundColor;
    }

    public void JiBX_access_store_backgroundColor_1_0(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String JiBX_access_load_backgroundImage_1_0() {
        return backgroundImage;
    }

    public void JiBX_access_store_backgroundImage_1_0(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String JiBX_access_load_backgroundEffect_1_0() {
        return backgroundEffect;
    }

    public void JiBX_access_store_backgroundEffect_1_0(String backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public String JiBX_access_load_backgroundPosition_1_0() {
        return backgroundPosition;
    }

    public void JiBX_access_store_backgroundPosition_1_0(String backgroundPosition) {
        this.backgroundPosition = backgroundPosition;
    }

    public String JiBX_access_load_backgroundSize_1_0() {
        return backgroundSize;
    }

    public void JiBX_access_store_backgroundSize_1_0(String backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public String JiBX_access_load_backgroundRepeat_1_0() {
        return backgroundRepeat;
    }

    public void JiBX_access_store_backgroundRepeat_1_0(String backgroundRepeat) {
        this.backgroundRepeat = backgroundRepeat;
    }

    public String JiBX_access_load_textTitleColor_1_0() {
        return textTitleColor;
    }

    public void JiBX_access_store_textTitleColor_1_0(String textTitleColor) {
        this.textTitleColor = textTitleColor;
    }

    public String JiBX_access_load_textTitleFontSize_1_0() {
        return textTitleFontSize;
    }

    public void JiBX_access_store_textTitleFontSize_1_0(String textTitleFontSize) {
        this.textTitleFontSize = textTitleFontSize;
    }

    public String JiBX_access_load_textTitleFontWeight_1_0() {
        return textTitleFontWeight;
    }

    public void JiBX_access_store_textTitleFontWeight_1_0(String textTitleFontWeight) {
        this.textTitleFontWeight = textTitleFontWeight;
    }

    public String JiBX_access_load_textTitleFontStyle_1_0() {
        return textTitleFontStyle;
    }

    public void JiBX_access_store_textTitleFontStyle_1_0(String textTitleFontStyle) {
        this.textTitleFontStyle = textTitleFontStyle;
    }

    public String JiBX_access_load_textHeaderColor_1_0() {
        return textHeaderColor;
    }

    public void JiBX_access_store_textHeaderColor_1_0(String textHeaderColor) {
        this.textHeaderColor = textHeaderColor;
    }

    public String JiBX_access_load_textHeaderFontSize_1_0() {
        return textHeaderFontSize;
    }

    public void JiBX_access_store_textHeaderFontSize_1_0(String textHeaderFontSize) {
        this.textHeaderFontSize = textHeaderFontSize;
    }

    public String JiBX_access_load_textHeaderFontWeight_1_0() {
        return textHeaderFontWeight;
    }

    public void JiBX_access_store_textHeaderFontWeight_1_0(String textHeaderFontWeight) {
        this.textHeaderFontWeight = textHeaderFontWeight;
    }

    public String JiBX_access_load_textHeaderFontStyle_1_0() {
        return textHeaderFontStyle;
    }

    public void JiBX_access_store_textHeaderFontStyle_1_0(String textHeaderFontStyle) {
        this.textHeaderFontStyle = textHeaderFontStyle;
    }

    /**
     * The plain text group has no title, header or subtitle prefix, but it is stored exactly like
     * the other three text groups.
     */
    public String JiBX_access_load_textColor_1_0() {
        return textColor;
    }

    public void JiBX_access_store_textColor_1_0(String textColor) {
        this.textColor = textColor;
    }

    public String JiBX_access_load_textFontSize_1_0() {
        return textFontSize;
    }

    public void JiBX_access_store_textFontSize_1_0(String textFontSize) {
        this.textFontSize = textFontSize;
    }

    public String JiBX_access_load_textFontWeight_1_0() {
        return textFontWeight;
    }

    public void JiBX_access_store_textFontWeight_1_0(String textFontWeight) {
        this.textFontWeight = textFontWeight;
    }

    public String JiBX_access_load_textFontStyle_1_0() {
        return textFontStyle;
    }

    public void JiBX_access_store_textFontStyle_1_0(String textFontStyle) {
        this.textFontStyle = textFontStyle;
    }

    public String JiBX_access_load_textSubtitleColor_1_0() {
        return textSubtitleColor;
    }

    public void JiBX_access_store_textSubtitleColor_1_0(String textSubtitleColor) {
        this.textSubtitleColor = textSubtitleColor;
    }

    public String JiBX_access_load_textSubtitleFontSize_1_0() {
        return textSubtitleFontSize;
    }

    public void JiBX_access_store_textSubtitleFontSize_1_0(String textSubtitleFontSize) {
        this.textSubtitleFontSize = textSubtitleFontSize;
    }

    public String JiBX_access_load_textSubtitleFontWeight_1_0() {
        return textSubtitleFontWeight;
    }

    public void JiBX_access_store_textSubtitleFontWeight_1_0(String textSubtitleFontWeight) {
        this.textSubtitleFontWeight = textSubtitleFontWeight;
    }

    public String JiBX_access_load_textSubtitleFontStyle_1_0() {
        return textSubtitleFontStyle;
    }

    /**
     * Like every other store method, this assigns the value with no trimming or validation, so a
     * later load returns exactly the reference written here.
     */
    public void JiBX_access_store_textSubtitleFontStyle_1_0(String textSubtitleFontStyle) {
        this.textSubtitleFontStyle = textSubtitleFontStyle;
    }
}
