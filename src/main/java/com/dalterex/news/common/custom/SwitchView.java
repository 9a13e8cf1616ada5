/*
 * Draws a pill-shaped on/off switch with a sliding, stretching ball, and animates between four
 * states: two resting states and two intermediate ones entered on a tap. A tap on a resting switch
 * moves it to the intermediate state on the same side and then calls the listener. The default
 * listener finishes the tap by calling toggleSwitch(int) for the opposite resting state. A
 * replaced listener leaves the view in the intermediate state until setOpened or
 * toggleSwitch(boolean) is called. onSizeChanged computes the geometry that onDraw uses, and
 * onDraw steps the sAnim and bAnim counters and redraws until both reach zero; only isOpened
 * survives instance-state saving.
 */
package com.dalterex.news.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {

  /**
   * States are ordered so that state minus lastState identifies the transition in calcBTranslate;
   * the values ending in 2 are the intermediate states a tap enters before the final toggle.
   */
  public static final int STATE_SWITCH_OFF = 1;
  public static final int STATE_SWITCH_OFF2 = 2;
  public static final int STATE_SWITCH_ON2 = 3;
  public static final int STATE_SWITCH_ON = 4;
  private final Paint paint = new Paint();
  private final Path sPath = new Path();
  private final Path bPath = new Path();
  private final RectF bRectF = new RectF();
  private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2.0f);
  private int mHeight;
  private int mWidth;
  private int state = STATE_SWITCH_OFF;
  /**
   * The state before the most recent refreshState; together with state it selects the ball's path
   * in calcBTranslate, and toggleSwitch uses it to decide whether the background animates.
   */
  private int lastState = state;
  //normal state
  private boolean isOpened = false;
  /**
   * Finishes a tap at once by moving from the intermediate state to the opposite resting state, so
   * with this listener one tap flips the switch.
   */
  private OnStateChangedListener listener = new OnStateChangedListener() {
    @Override
    public void toggleToOn(View view) {
      toggleSwitch(STATE_SWITCH_ON);
    }

    @Override
    public void toggleToOff(View view) {
      toggleSwitch(STATE_SWITCH_OFF);
    }
  };
  // animation
  private float sAnim, bAnim;
  private float shadowHeight;
  private RadialGradient shadowGradient;

  // switch's x in code
  private float sLeft, sRight, sTop, sBottom;
  private float sWidth, sHeight, sCenterX, sCenterY;
  private float sScale;

  // ball's in code
  private float bLeft, bTop, bRight, bBottom;
  // on-x,off-x, offset(Starting from off?), radius(in code)
  private float bOnLeftX, bOffLeftX, bOn2LeftX, bOff2LeftX, bOffset, bRadius;
  private float bWidth, bStrokeWidth;

  public SwitchView(Context context) {
    this(context, null);
  }

  public SwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setLayerType(LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    mWidth = w;
    mHeight = h;

    sTop = 0f;
    sLeft = 0f;
    sRight = w;
    // The track takes the top 91% of the height, and the strip below it is how far the ball's
    // shadow is shifted down; the ball is a square as tall as the track. Example: w=100 and h=60
    // give sBottom=54.6, shadowHeight=5.4 and bWidth=54.6.
    sBottom = h * 0.91f;
    sWidth = sRight - sLeft;
    sHeight = sBottom - sTop;
    sCenterX = (sLeft + sRight) / 2f;
    sCenterY = (sTop + sBottom) / 2f;

    shadowHeight = h - sBottom;

    bTop = 0f;
    bLeft = 0f;
    bRight = sBottom;
    bBottom = sBottom;
    bWidth = bBottom - bTop;

    // let radius < bWidth/2 & bStrokeWidth < bWidth/2
    bRadius = bWidth / 2f * 0.95f;
    // With bWidth=54.6 this gives bRadius=25.935 and bOffset=5.187, which is the most the ball
    // stretches. bStrokeWidth=2.73 (5% of bWidth), bOnLeftX=45.4 and bOn2LeftX=40.213.
    bOffset = bRadius * 0.2f;
    bStrokeWidth = (bWidth / 2f - bRadius) * 2f;
    bOnLeftX = sWidth - bWidth;
    bOn2LeftX = bOnLeftX - bOffset;
    bOffLeftX = 0f;
    bOff2LeftX = 0f;
    // Because the ball is as tall as the track, this works out to 1 - 0.05 = 0.95, the resting
    // scale of the inner layer, which leaves a thin rim of the outer colour.
    sScale = 1 - bStrokeWidth / sHeight;

    // Two semicircles of diameter sBottom sit at the left and right ends; arcTo joins them with
    // straight edges and close finishes the stadium outline.
    RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
    sPath.arcTo(sRectF, 90f, 180f);
    sRectF.left = sRight - sBottom;
    sRectF.right = sRight;
    sPath.arcTo(sRectF, 270f, 180f);
    sPath.close();

    // draw Rect before a close in path
    bRectF.left = bLeft;
    bRectF.right = bRight;
    bRectF.top = bTop + bStrokeWidth / 2f;
    bRectF.bottom = bBottom - bStrokeWidth / 2f;

    // add shader for ball
    shadowGradient =new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2,
        0xff000000, 0x00000000, Shader.TileMode.CLAMP);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is always 0.6 of the width taken from the spec, whatever the spec's mode.
    int w = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(w, (int) (0.6f * w));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setAntiAlias(true);

    // whether the switch is on
    boolean isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

    // draw switch background
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(isOn ? 0xff00afd6 : 0xffe9e9ea);
    canvas.drawPath(sPath, paint);

    // animate the inner background
    sAnim = (sAnim - 0.1f > 0) ? sAnim - 0.1f : 0;
    bAnim = (bAnim - 0.1f > 0) ? bAnim - 0.1f : 0;
    float sAinTmp = aInterpolator.getInterpolation(sAnim);
    float bAinTmp = aInterpolator.getInterpolation(bAnim);
    // While turning on, the inner grey layer scales from sScale down to 0 and exposes the blue
    // fill; while turning off it scales from 0 back to sScale. Its pivot moves up to the distance
    // between the track centre and the centre of the ball in its on position, so the layer shrinks
    // toward, or grows out of, the on side.
    float scaleTmp = sScale * (isOn ? sAinTmp : 1 - sAinTmp);
    float translateTmp =
        (isOn ? 1 - sAinTmp : sAinTmp) * (bOnLeftX + bRadius - sCenterX);
    canvas.save();
    canvas.scale(scaleTmp, scaleTmp, sCenterX + translateTmp, sCenterY);
    paint.setColor(0xffe9e9ea);
    canvas.drawPath(sPath, paint);
    canvas.restore();

    canvas.save();
    // Shifts the canvas to the ball's current x and down by shadowHeight so the shadow fill lands
    // below the ball; the later translate undoes the vertical shift before the ball itself is
    // drawn.
    canvas.translate(calcBTranslate(bAinTmp), shadowHeight);
    // In intermediate states the parameter rises to 1 as the animation ends, stretching the ball;
    // in resting states it falls to 0, rounding the ball again.
    calcBPath(state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2 ? 1 - bAinTmp : bAinTmp);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xff333333);
    paint.setShader(shadowGradient);
    canvas.drawPath(bPath, paint);
    paint.setShader(null);
    canvas.translate(0, -shadowHeight);
    // The white ball and its stroke are drawn at 98% size around the ball's centre.
    canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xffffffff);
    canvas.drawPath(bPath, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(bStrokeWidth * 0.5f);
    paint.setColor(isOn ? 0xff00afd6 : 0xffe9e9ea);
    canvas.drawPath(bPath, paint);
    canvas.restore();

    // finish
    paint.reset();

    // Keeps requesting frames until both counters reach zero.
    if (sAnim > 0 || bAnim > 0) {
      invalidate();
    }
  }

  /**
   * Builds the ball from a left semicircle plus a right semicircle shifted right by
   * paramsA*bOffset, so 0 gives a circle and 1 gives a capsule bOffset wider.
   */
  private void calcBPath(float paramsA) {
    bPath.reset();
    bRectF.left = bLeft + bStrokeWidth / 2f;
    bRectF.right = bRight - bStrokeWidth / 2f;
    bPath.arcTo(bRectF, 90, 180);
    bRectF.left = bLeft + paramsA * bOffset + bStrokeWidth / 2f;
    bRectF.right = bRight + paramsA * bOffset - bStrokeWidth / 2f;
    bPath.arcTo(bRectF, 270, 180);
    bPath.close();
  }

  // ball offset for the current transition, relative to the off position
  private float calcBTranslate(float ainTmp) {
    // ainTmp falls from 1 to 0, so each branch moves from the position of lastState to the
    // position of state. Example: a tap from off with the default listener ends with lastState
    // OFF2 and state ON, a difference of 2, so the ball moves from bOff2LeftX to bOnLeftX.
    float translate = 0;
    // Any difference without a matching case or branch, including zero, leaves translate at 0, the
    // off position.
    switch (state - lastState) {
      case 3:
        translate = bOnLeftX - (bOnLeftX - bOffLeftX) * ainTmp;
        break;
      // A difference of 1 or -1 is a step between a resting state and its own intermediate state.
      // Off-side steps stay at 0 because bOff2LeftX equals bOffLeftX; on-side steps move between
      // bOnLeftX and bOn2LeftX.
      case 1:
        if (state == STATE_SWITCH_OFF2) {
          translate = bOff2LeftX - (bOff2LeftX - bOffLeftX) * ainTmp;
        } else if (state == STATE_SWITCH_ON) {
          translate = bOnLeftX - (bOnLeftX - bOn2LeftX) * ainTmp;
        }
        break;
      case -1:
        if (state == STATE_SWITCH_ON2) {
          translate = bOn2LeftX + (bOnLeftX - bOn2LeftX) * ainTmp;
        } else if (state == STATE_SWITCH_OFF) {
          translate = bOffLeftX + (bOff2LeftX - bOffLeftX) * ainTmp;
        }
        break;
      case 2:
        if (state == STATE_SWITCH_ON) {
          translate = bOnLeftX - (bOnLeftX - bOff2LeftX) * ainTmp;
        } else if (state == STATE_SWITCH_ON) {
          translate = bOn2LeftX - (bOn2LeftX - bOffLeftX) * ainTmp;
        }
        break;
      case -3:
        translate = bOffLeftX + (bOnLeftX - bOffLeftX) * ainTmp;
        break;
      // -2 covers ON2 to OFF (from bOn2LeftX to off) and ON to OFF2 (from bOnLeftX to bOff2LeftX).
      case -2:
        if (state == STATE_SWITCH_OFF) {
          translate = bOffLeftX + (bOn2LeftX - bOffLeftX) * ainTmp;
        } else if (state == STATE_SWITCH_OFF2) {
          translate = bOff2LeftX + (bOnLeftX - bOff2LeftX) * ainTmp;
        }
        break;
    }
    return translate - bOffLeftX;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // Assumes the parcelable is the SavedState from onSaveInstanceState. Only the open flag is
    // restored: state is set straight to a resting state and lastState keeps its old value.
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    isOpened = savedState.isOpened;
    this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.isOpened = this.isOpened;
    return ss;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Taps are handled only in a resting state, and not while both animations are still running;
    // intermediate states pass every event to View.
    switch (state) {
      case STATE_SWITCH_ON:
      case STATE_SWITCH_OFF:
        if (sAnim * bAnim != 0) return super.onTouchEvent(event);
        break;
      default:
        return super.onTouchEvent(event);
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Claiming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        return true;
      case MotionEvent.ACTION_UP:
        lastState = state;
        if (state == STATE_SWITCH_OFF) {
          refreshState(STATE_SWITCH_OFF2);
        } else if (state == STATE_SWITCH_ON) {
          refreshState(STATE_SWITCH_ON2);
        }
        bAnim = 1;
        invalidate();
        // By this point refreshState has moved to the intermediate state, so the listener is asked
        // for the side opposite to where the tap started.
        if (state == STATE_SWITCH_OFF2) {
          listener.toggleToOn(SwitchView.this);
        } else if (state == STATE_SWITCH_ON2) {
          listener.toggleToOff(SwitchView.this);
        }
        break;
    }

    return super.onTouchEvent(event);
  }

  private void refreshState(int state) {
    // isOpened changes only when a resting state is reached; intermediate states leave it
    // unchanged.
    if (!isOpened && state == STATE_SWITCH_ON) {
      isOpened = true;
    } else if (isOpened && state == STATE_SWITCH_OFF) {
      isOpened = false;
    }
    lastState = this.state;
    this.state = state;
    postInvalidate();
  }


  public boolean isOpened() {
    return isOpened;
  }

  /**
   * @param listener OnStateChangedListener to link view and layout
   */
  public void setOnStateChangedListener(OnStateChangedListener listener) {
    // With a replaced listener, a tap stops in an intermediate state until the caller finishes it
    // with setOpened or toggleSwitch(boolean).
    if (listener == null) {
      throw new IllegalArgumentException("empty listener");
    } else {
      this.listener = listener;
    }
  }

  /**
   * Ignores intermediate target states. The background animates only when lastState is on the
   * other side of the target, while the ball animation always restarts.
   */
  private synchronized void toggleSwitch(int tmpState) {
    if (tmpState == STATE_SWITCH_ON || tmpState == STATE_SWITCH_OFF) {
      if ((tmpState == STATE_SWITCH_ON
          && (lastState == STATE_SWITCH_OFF || lastState
          == STATE_SWITCH_OFF2))
          || (tmpState == STATE_SWITCH_OFF
          && (lastState == STATE_SWITCH_ON || lastState
          == STATE_SWITCH_ON2))) {
        sAnim = 1;
      }
      bAnim = 1;
      refreshState(tmpState);
    }
  }

  // sets the state directly, without starting the animation
  public void setOpened(boolean isOpened) {
    this.refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
  }

  /**
   * Sets the opened flag and animates the switch to that state after a short delay.
   *
   * @param isOpened just as normal isOpened
   */
  public void toggleSwitch(final boolean isOpened) {
    // isOpened is set before the delayed refreshState, so isOpened() already reports the new value
    // during the 300 ms wait.
    this.isOpened = isOpened;
    postDelayed(new Runnable() {
      @Override
      public void run() {
        toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
      }
    }, 300);
  }

  /**
   * A callback that notifies clients when the state switch on/off.
   */
  public interface OnStateChangedListener {

    void toggleToOn(View btn);

    void toggleToOff(View btn);
  }

  static final class SavedState extends BaseSavedState {
    private boolean isOpened;

    SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      // The flag travels as an int, 1 for open and 0 for closed, in the order writeToParcel writes
      // it.
      this.isOpened = 1 == in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.isOpened ? 1 : 0);
    }

    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
  }
}
