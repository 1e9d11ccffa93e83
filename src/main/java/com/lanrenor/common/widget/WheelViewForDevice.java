/*
 * Vertical picker that shows each BeanForDeviceList's deviceName as a row and treats the row
 * inside the band between two divider lines as selected. setData rebuilds the WheelItem rows,
 * stacked itemHeight apart. A drag sets a temporary offset on every row. On release, scrollEnd
 * commits that offset and animates the chosen row to the band on a worker thread; a quick swipe
 * first runs a timed fling. Worker threads change row positions and ask for redraws through a
 * Handler message. settleSelection pulls the list back when no row is left in the band.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.net.response.BeanForDeviceList;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class WheelViewForDevice extends View {
	
	private boolean touching = false;
	/**
	 * viewHeight is set only by readAttributes, as visibleCount * itemHeight. viewWidth comes from
	 * a dimension resource in onMeasure, not from the measured width.
	 */
	private float viewWidth, viewHeight;
	private ArrayList<WheelItem> items = new ArrayList<>();//用来存放目前滚动轮中的信息对象
    private List<BeanForDeviceList> data = new ArrayList<>();
    private int downY;
	private long downTime = 0;
	/**
	 * A release counts as a fling only when it comes less than clickTimeout ms after the press and
	 * has moved more than minMoveDistance px.
	 */
	private long clickTimeout = 200;//判断用户是否快速滑动
	private int minMoveDistance = 100;
	private Paint linePaint;//线的画笔
	private int lineColor = 0xff000000;
	private float lineWidth = 2;
	private float normalTextSize = 14;
	private float selectedTextSize = 22;
	private int itemHeight = 50;
	private int visibleCount = 7;
	private int normalTextColor = 0xff000000;
	private int selectedTextColor = 0xffff0000;
	private float maskHeight = 48;
	private boolean enabled = true;
	/**
	 * When true, settleSelection scrolls the list back so that some row ends up in the selection
	 * band.
	 */
	private boolean noEmpty = true;//是否允许为空
	/**
	 * Set while initItems rebuilds the rows so that drawItems skips drawing a half-built list.
	 */
	private boolean updating = false;

	private OnSelectListener selectListener;
	private int gravity = Gravity.LEFT;

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/**
	 * Without attributes, readAttributes never runs, so the field defaults stay in place and
	 * viewHeight stays 0.
	 */
	public WheelViewForDevice(Context context) {
		super(context);

		initItems();
	}

	public WheelViewForDevice(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);

		initItems();
	}

	public WheelViewForDevice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);

		initItems();
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel still consumes every event, so views below it never receive them.
        if(!enabled) return true;
		int y = (int)event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				downY = (int)(event.getY());
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Measured from the press point, not from the last move, and it replaces each
				// row's dragOffset rather than adding to it.
				int moveDistance = y - downY;
				moveItems(moveDistance);
				dispatchScrolling();
				break;
			case MotionEvent.ACTION_UP:
				int upMoveDistance = y - downY;
				// Example: a 150 px swipe released 120 ms after the press flings. The same swipe
				// over 300 ms, or a 60 px swipe, goes through scrollEnd instead.
				if ((System.currentTimeMillis() - downTime) < clickTimeout && Math.abs(upMoveDistance) > minMoveDistance) {
					startFling(upMoveDistance);
				}else{
					scrollEnd(upMoveDistance);
				}

				// Runs right after either branch; after a fling starts, its worker thread is still
				// moving the rows at this point.
				settleSelection();
				touching = false;

				break;
		}
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawDividers(canvas);//画中间的线
		drawItems(canvas);
		drawMasks(canvas);
	}

	/**
	 * Locks on the view, while initItems and moveItems lock the items list, so the updating flag
	 * is what keeps drawing off a rebuild. Any exception stops drawing the remaining rows for this
	 * frame.
	 */
	private synchronized void drawItems(Canvas canvas) {
		if (updating) {
			return;
		}
		try{
			for (WheelItem item : items) {
				item.drawText(canvas,getMeasuredWidth());
			}
		}catch(Exception e){
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getContext().getResources().getDimension(ResourceIds.DimenRes.x200);
	}

	/**
	 * Only the sign of the drag matters here. Rows slide 10 px per 5 ms step up to 5 * itemHeight,
	 * each step set as an absolute dragOffset from their committed positions.
	 */
	private synchronized void startFling(final int distance) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int scroll;
				for (scroll = 0; scroll < itemHeight * 5; scroll += 10) {
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					scrollStep(distance > 0 ? scroll : scroll * -1);
				}

				// The loop exits one step past the last offset it applied, so this recovers that
				// offset. With itemHeight 50, that is 240 (or -240), which scrollEnd then commits.
				if(distance > 0){
					scroll -= 10;
				}else{
					scroll = scroll * -1 + 10;
				}
				// Runs on the fling thread, so listener callbacks made by scrollEnd and
				// settleSelection arrive on that thread.
				scrollEnd(scroll);
				settleSelection();
			}
		}).start();
	}

	private void settleSelection() {
		if(!noEmpty) return;

		for(WheelItem item : items){
			if(item.isSelected()){
				return;
			}
		}

		if(items == null || items.size() == 0){
			return;
		}

        // A negative distance means the first row sits below the band, so shifting by it moves the
        // list up until row 0 fills the band. Otherwise the last row is above the band and its
        // positive distance moves the list down. Example: viewHeight 350, itemHeight 50, first row
        // top at 200 gives 150 - 200 = -50.
        int distance = (int) items.get(0).getDistanceFromCenter();
        if(distance < 0) {
            scrollToValue(distance);
        }else{
            distance = (int) items.get(items.size() - 1).getDistanceFromCenter();
            scrollToValue(distance);
        }

		for(WheelItem item : items){
			if(item.isSelected()){
				if(selectListener != null){
					selectListener.onSelected(item.index, item.text);
				}
				return;
			}
		}
	}
	
	private void initItems(){
		updating = true;
		synchronized (items) {
		items.clear();
		WheelItem item;

        for (int i = 0; i < data.size(); i++) {
            item = new WheelItem();
            item.index = i;
            item.text = data.get(i).deviceName;

            item.baseOffset = 0;
            // Rows start at itemHeight * i. With itemHeight 50 and seven visible rows (viewHeight
            // 350), row 3 at 150 begins inside the band.
            item.position = itemHeight * i;

            items.add(item);
        }
		}
		updating = false;
	}

	private void moveItems(int distance){
		synchronized (items) {
			for(WheelItem item : items){
				item.setDragOffset(distance);
			}
		}

		invalidate();
	}

	/**
	 * Bound to the thread that builds the view, so worker threads send what == 1 here to have
	 * invalidate run on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if(msg.what == 1){
				invalidate();
			}
		}
	};

	/**
	 * One fling step: sets the absolute drag offset on every row without committing it and queues
	 * a redraw through handler.
	 */
	private void scrollStep(int distance){
		for(WheelItem item : items){
			item.setDragOffset(distance);
		}
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	private void scrollEnd(int distance){
		int finalDistanceFromCenter = 0;
		// Two neighbouring rows can both pass isSelected when a row boundary lies inside the band,
		// so the scan direction decides: moving down takes the upper row, moving up the lower. The
		// distance is read before moveBy while dragOffset is still included, so it stays correct
		// after the commit.
		if(distance > 0){
			for(int i = 0; i < items.size(); i ++){
				if(items.get(i).isSelected()){
					finalDistanceFromCenter = (int)items.get(i).getDistanceFromCenter();
					if(selectListener != null){
						selectListener.onSelected(items.get(i).index, items.get(i).text);
					}
					break;
				}
			}
		}else{
			for(int i = items.size() - 1; i >= 0; i --){
				if(items.get(i).isSelected()){
					finalDistanceFromCenter = (int)items.get(i).getDistanceFromCenter();
					if(selectListener != null){
						selectListener.onSelected(items.get(i).index, items.get(i).text);
					}
					break;
				}
			}
		}

		for(WheelItem item : items){
			item.moveBy(distance);
		}

		animateTo(finalDistanceFromCenter);

		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
    /**
     * 把item滚动到某一个位置position上
     */
	private synchronized void animateTo(final int value){
		// Moves every row one pixel toward the target per step, redrawing and sleeping 2 ms each
		// time. It then posts the row now in the band to the listener through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int scrollValue;
				// A positive value moves rows down (toward larger y), a negative one moves them
				// up.
				int step = value > 0 ? 1 : -1;
				if(value > 0){
					scrollValue = value;
				}else{
					scrollValue = value * -1;
				}

				while(--scrollValue > 0){
					synchronized (items) {
						for(WheelItem item : items){
							item.moveBy(step * 1);
						}
					}

					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);

					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				for(WheelItem item : items){
					item.moveBy(step * scrollValue);
				}

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);

				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				for(WheelItem item : items){
					if(item.isSelected()){
						if(selectListener != null){
							final OnSelectListener listener = selectListener;
							final WheelItem selected = item;
							handler.post(new Runnable() {
								@Override
								public void run() {
									listener.onSelected(selected.index, selected.text);
								}
							});
						}
						return;
					}
				}
			}
		}).start();
	}

	/**
	 * Shifts every row at once by value, dropping any drag offset, and queues one redraw.
	 * setDefault and settleSelection use it.
	 */
	private void scrollToValue(final int value){
		for(WheelItem item : items){
			item.moveBy(value);
		}
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * Reports every row currently in the band, so when two rows share it the listener hears from
	 * both.
	 */
	private void dispatchScrolling(){
		if(selectListener == null) return;

		for(WheelItem item : items){
			if(item.isSelected()){
				selectListener.onScrolling( item.index, item.text);
			}
		}
	}

	private void drawDividers(Canvas canvas) {
		if(linePaint == null){
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(lineWidth);
		}

		// The lines sit 2 px inside the band edges, the same bounds isSelected uses. With
		// viewHeight 350 and itemHeight 50 they are at y = 152 and y = 198.
		canvas.drawLine(0, viewHeight / 2 - itemHeight / 2 + 2, viewWidth, viewHeight / 2 - itemHeight /2 + 2, linePaint);
        canvas.drawLine(0, viewHeight / 2 + itemHeight / 2 - 2, viewWidth, viewHeight / 2 + itemHeight /2 - 2, linePaint);
	}

	/**
	 * Builds a new vertical gradient and paint on every draw for the top and bottom maskHeight
	 * bands.
	 */
	private void drawMasks(Canvas canvas) {
		LinearGradient linearGradient = new LinearGradient(
				0, 0, 0, maskHeight,
				0x00f2f2f2, 0x00f2f2f2,
				Shader.TileMode.MIRROR);
		Paint paint = new Paint();
		paint.setShader(linearGradient);
		canvas.drawRect(0, 0, viewWidth, maskHeight, paint);

		linearGradient = new LinearGradient(
				0, viewHeight - maskHeight, 0, viewHeight,
				0x00f2f2f2, 0x00f2f2f2,
				Shader.TileMode.MIRROR);
		paint = new Paint();
		paint.setShader(linearGradient);
		canvas.drawRect(0, viewHeight - maskHeight, viewWidth, viewHeight, paint);
	}

	/**
	 * getDimension returns pixels, so itemHeight and the text sizes are in px. viewHeight is
	 * derived last from the resolved values.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.WheelView);
		itemHeight = (int)attributes.getDimension(ResourceIds.Styleable.WheelView_unitHight, 32);
		normalTextSize = attributes.getDimension(ResourceIds.Styleable.WheelView_normalTextSize, 14);
		selectedTextSize = attributes.getDimension(ResourceIds.Styleable.WheelView_selectedTextSize, 22);
		visibleCount = attributes.getInt(ResourceIds.Styleable.WheelView_itemNumber, 7);
		normalTextColor = attributes.getColor(ResourceIds.Styleable.WheelView_normalTextColor, 0xff000000);
		selectedTextColor = attributes.getColor(ResourceIds.Styleable.WheelView_selectedTextColor, 0xffff0000);
		lineColor = attributes.getColor(ResourceIds.Styleable.WheelView_lineColor, 0xff000000);
		lineWidth = attributes.getDimension(ResourceIds.Styleable.WheelView_lineHeight, 2);
		maskHeight = attributes.getDimension(ResourceIds.Styleable.WheelView_maskHight, 48);
		noEmpty = attributes.getBoolean(ResourceIds.Styleable.WheelView_noEmpty, true);
		enabled = attributes.getBoolean(ResourceIds.Styleable.WheelView_isEnable, true);
		attributes.recycle();

		viewHeight = visibleCount * itemHeight;
	}

	public void setData(List<BeanForDeviceList> data){
		this.data = data;
        initItems();
	}

	/**
	 * Returns the index of the first row in list order that passes isSelected, or -1 when none
	 * does.
	 */
	public int getSelected(){
		for(WheelItem item : items){
			if(item.isSelected()){
				return item.index;
			}
		}
		return -1;
	}

    /**
     * Can return ellipsized text, because drawText replaces each row's text with its truncated
     * form.
     */
    public String getSelectedText(){
        for(WheelItem item : items){
            if(item.isSelected()){
                return item.text;
            }
        }
        return "";
    }

	public void setEnable(boolean enabled){
		this.enabled = enabled;
	}

	/**
	 * selectedIndex must be non-negative; only the upper bound is checked. Example: with
	 * viewHeight 350 and itemHeight 50, index 0 at position 0 has distance 150, so every row moves
	 * down 150 px.
	 */
	public void setDefault(int selectedIndex){
		if(selectedIndex > items.size() - 1) return;

		final int finalDistanceFromCenter = (int)items.get(selectedIndex).getDistanceFromCenter();
		scrollToValue(finalDistanceFromCenter);
	}

	public int getListSize(){
		if(items == null){
			return 0;
		}
		return items.size();
	}

	public void setOnSelectListener(OnSelectListener listener){
		selectListener = listener;
	}

	/**
	 * onSelected fires after release, fling or settle and may arrive on a fling thread;
	 * onScrolling fires on each drag move on the touch thread.
	 */
	public interface OnSelectListener{
		void onSelected(int selectedIndex, String content);
        void onScrolling(int selectedIndex, String content);
    }

	//内部类，每一个滚轮的对象的信息
	private class WheelItem{
		public int index = 0;
		public String text = "";
		public int baseOffset = 0;
		/**
		 * Committed top edge of the row in view pixels. dragOffset is a temporary shift on top of
		 * it that moveBy clears, so the drawn top is position + dragOffset.
		 */
		public int position = 0;
		public int dragOffset = 0;
		private TextPaint textPaint;
		private Rect textBounds;

		public WheelItem(){
		}

		public void drawText(Canvas canvas, int maxWidth){
			if(textPaint == null){
				textPaint = new TextPaint();
				textPaint.setAntiAlias(true);
			}
			if(textBounds == null){
				textBounds = new Rect();
			}
			// Text grows as the row nears the band: with normal 14, selected 22 and itemHeight 50,
			// a row 25 px off centre gets 14 + 8 * (1 - 25/50) = 18.
			if(isSelected()){
				textPaint.setColor(selectedTextColor);

				float distance = getDistanceFromCenter();
				if(distance > 0){
					distance = distance * 1;
				}else{
					distance = distance * -1;
				}
				//选中状态字体逐渐增大
				float size = normalTextSize + (selectedTextSize - normalTextSize) * ( 1 - distance / ((float)itemHeight));
				textPaint.setTextSize(size);
			}else{
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(normalTextSize);
			}


			// Overwrites the row's text with the ellipsized version, so the truncation persists
			// for later reads.
			text = (String) TextUtils.ellipsize(text, textPaint, maxWidth, TextUtils.TruncateAt.END);

			// Filled before the visibility check because isVisible reads textBounds.
			textPaint.getTextBounds(text, 0, text.length() , textBounds);//用来得到字符串的宽度和高度信息，占用矩形的范围

			if(!isVisible()){
				return;
			}
          //利用同一个画笔对象将很多文字画在屏幕上
            switch (gravity){
                case Gravity.LEFT:
                    // The baseline is the row top plus half a row plus half the text height, which
                    // roughly centres the glyphs in the row.
                    canvas.drawText(text, 0,
                            position + dragOffset + itemHeight / 2 + textBounds.height() / 2,
                            textPaint);
                    break;
                case Gravity.CENTER:
                    canvas.drawText(text, viewWidth / 2 - textBounds.width() / 2,
                            position + dragOffset + itemHeight / 2 + textBounds.height() / 2,
                            textPaint);
                    break;
                case Gravity.RIGHT:
                    canvas.drawText(text, viewWidth - textBounds.width(),
                            position + dragOffset + itemHeight / 2 + textBounds.height() / 2,
                            textPaint);
                    break;
                default:
                    canvas.drawText(text, viewWidth / 2 - textBounds.width() / 2,
                            position + dragOffset + itemHeight / 2 + textBounds.height() / 2,
                            textPaint);
                    break;
            }
        }

		public boolean isVisible(){
			// Hidden when the row's top is below the view or its baseline is above it.
			if(position + dragOffset > viewHeight || position + dragOffset + itemHeight / 2 + textBounds.height() / 2 < 0){
				return false;
			}
			return true;
		}

		public void setDragOffset(int offset){
			dragOffset = offset;
		}

		public void moveBy(int distance){
			dragOffset = 0;
			position += distance;
		}

		public boolean isSelected(){
            // With band top C = viewHeight/2 - itemHeight/2, a row counts when its top lies in
            // [C+2, C+itemHeight-2], when its bottom does, or when it covers that range. With C =
            // 150, a row whose top is at 160 passes the first test, and the row above, whose
            // bottom is at 160, passes the second.
            if(position + dragOffset >= viewHeight / 2 - itemHeight / 2 + 2
                    && position + dragOffset <= viewHeight / 2 + itemHeight / 2 - 2){
				return true;
			}
            if(position + dragOffset + itemHeight >= viewHeight / 2 - itemHeight / 2 + 2
                    && position + dragOffset + itemHeight <= viewHeight / 2 + itemHeight / 2 - 2){
				return true;
			}
            if(position + dragOffset <= viewHeight / 2 - itemHeight / 2 + 2
                    && position + dragOffset + itemHeight >= viewHeight / 2 + itemHeight / 2 - 2){
				return true;
			}
			return false;
		}

		public float getDistanceFromCenter(){
            // Positive when the row's top is above the band's top, so moving all rows by this
            // value aligns the row. itemHeight / 2 is integer division.
            return viewHeight / 2 - itemHeight / 2 - (position + dragOffset);
		}
	}
}
