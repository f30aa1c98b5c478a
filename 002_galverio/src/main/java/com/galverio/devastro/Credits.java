package com.galverio.devastro;

/**
 * Scrolling credits screen that loops endlessly until a key is pressed.
 */
public class Credits implements StateCallback<AppState> {
	
	private SpriteInstance imageTop = null;
	private SpriteInstance imageBottom = null;
	
	/**
	 * When true, gui layout and sprites are loaded and can be rendered
	 */
	private boolean loaded = false;
	
	/**
	 * Credits text in form of single lines
	 */
	private String[] text = null;
	
	/**
	 * Credits text height
	 */
	private int height;
	
	/**
	 * Scroll speed
	 */
	private int speed;
	
	/**
	 * Font to use
	 */
	private Font font;
	
	/**
	 * Maximum glyph height
	 */
	private float lineHeight;
	
	/**
	 * Screen width
	 */
	private int screenWidth;
	
	/**
	 * Screen height
	 */
	private int screenHeight;
	
	/**
	 * Text rendering layer
	 */
	private static int TEXT_LAYER = 1;
	
	/**
	 * Text rendering scale
	 */
	private static float TEXT_SCALE = 1;
	
	/**
	 * Text rendering opacity
	 */
	private static float TEXT_OPACITY = 1;
	
	/**
	 * Loaded on first entry and never again, so layout, language or screen size changes after that
	 * are not picked up.
	 */
	private void load() {
		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("credits");
		String textRegistration;
		if (ProductId.isFullVersion()) {
			textRegistration = Dictionary.translate("FullVersion");
		} else {
			textRegistration = Dictionary.translate("DemoVersion");
		}
		String textBody = Dictionary.translate("CreditsText", new Object[] {textRegistration});
		// The translated text uses | as a line separator; spaces around each line are trimmed when
		// drawing.
		text = textBody.split("\\|");
		
		// height is the scroll period in pixels and must not be zero or the modulo in process
		// throws.
		height = layout.getProperty("height").toInt();
		speed = layout.getProperty("speed").toInt();
		
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
		lineHeight = font.getMaxGlyphHeight();
		
		String spriteName = layout.getProperty("sprite").toString();
		Sprite sprite = SpriteLoader.getSprite(spriteName);
		imageTop = new SpriteInstance(sprite);
		// Both instances share one sprite: frame 0 is drawn above the text and frame 1 below it.
		imageTop.setCurrentFrame(0);
		imageBottom = new SpriteInstance(sprite);
		imageBottom.setCurrentFrame(1);
		
		screenWidth = Renderer.getScreenWidth();
		screenHeight = Renderer.getScreenHeight();
		
		loaded = true;
	}
	
	/**
	 * Renders credits
	 */
	public void process(StateSwitcher stateSwitcher) {
		
		// Render top image
		float x = (screenWidth - imageTop.getSprite().getWidth(0)) / 2.0F;
		// Scroll offset is the time in this state times speed, wrapped by height; e.g. speed 30,
		// height 1200 and 50 s in gives an offset of 300, so the top sits 300 pixels above the
		// bottom edge.
		float y = screenHeight - ( (int)((TimerRealtime.getInstance().getTime() - stateSwitcher.getStateTime()) * speed) % height );
		imageTop.setPosition(x, y);
		Renderer.drawSprite(imageTop);
		y += imageTop.getSprite().getHeight(0);
		
		// Render text lines
		for (int i = 0; i < text.length; i++) {
			String line = text[i].trim();
			x = (screenWidth - font.getStringWidth(line)) / 2.0F;
			font.drawText(line, x, y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
			y += lineHeight;
		}
		
		// Render bottom image
		x = (screenWidth - imageBottom.getSprite().getWidth(1)) / 2.0F;
		imageBottom.setPosition(x, y);
		Renderer.drawSprite(imageBottom);
		
		// Leave credits?
		if (Anykey.process(new GuiId(text, 5))) {
			stateSwitcher.next();
		}
	}
	
	/**
	 * Called before control transfers to this state
	 * @param from State we transfer from
	 */
	public void enter(AppState from) {
		// First initialization
		if (!loaded) {
			load();
		}
	}
	
	/**
	 * Called before control transfers to another state
	 * @param to State we transfer to
	 */	
	public void leave(AppState to) {
	}
	
}
