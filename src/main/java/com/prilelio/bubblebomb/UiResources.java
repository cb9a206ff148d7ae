package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Holds the screen-dependent layout metrics plus the shared fonts and generated textures.
 */
public final class UiResources {
    private int width;
    private int height;
    private float cellSize;
    private float topMargin;
    private float spacing;

    private BitmapFont titleFont;
    private BitmapFont bodyFont;
    private BitmapFont labelFont;

    private Color darkRedColor = Color.valueOf("880015");
    private Color whiteColor = Color.valueOf("FFFFFF");
    private Color titleColor = Color.valueOf("FFFFFF");

    private Texture[] bubbleTextures;
    private Texture stripeTexture;
    private Texture highlightTexture;

    private BitmapFont shadowFont;
    private Color shadowColor = Color.valueOf("000000");
    private BitmapFont accentFont;
    private Color accentColor = Color.valueOf("FFD744");
    private Texture dimTexture;

    /**
     * Creates the shared UI resources by loading the screen metrics, fonts, and textures.
     */
    public UiResources() {
        this(true);
    }

    /**
     * Creates the shared UI resources and loads the screen metrics, fonts, and textures.
     *
     * @param loadResources Not used; the resources are always loaded.
     */
    private UiResources(boolean loadResources) {
        // The flag is ignored. Everything is loaded on every construction.
        loadResources();
    }

    /**
     * Calculates the width and height of the given text when drawn with the given font.
     *
     * @param text The text to measure.
     * @param font The font whose metrics should be used.
     * @return A two-element array containing the text's width and height.
     */
    public static float[] measureText(String text, BitmapFont font) {
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, text);

        // Index 0 holds the width and index 1 the height.
        return new float[]{layout.width, layout.height};
    }

    /**
     * Generates a bold, italic font of the given size from the Roboto Bold Italic TTF.
     *
     * @param size The size of the desired font.
     * @return A font of the given size.
     */
    private static BitmapFont createFont(int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("data/Roboto-BoldItalic.ttf"));

        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;

        BitmapFont font = generator.generateFont(parameter);

        // The generated font keeps its own glyph textures, so the generator can be released right
        // away.
        generator.dispose();

        return font;
    }

    /**
     * Loads the screen metrics, textures, and fonts needed throughout the game.
     */
    private void loadResources() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // The width holds 6.2 cells. For example, 1080 px gives a cell of about 174.2.
        this.cellSize = width / 6.2f;

        // Centers a block six cells tall vertically. With 1920 × 1080 this is (1920 − 1045.2) / 2
        // ≈ 437.4. It goes negative when the screen is shorter than six cells.
        this.topMargin = (this.height - 6 * this.cellSize) / 2;

        // The gap is 10% of a cell, about 17.4 px for a 174.2 px cell.
        this.spacing = this.cellSize * 0.1f;

        Color color = new Color(0, 0, 0, 0.1f);

        // A screen-sized black overlay at 10% opacity.
        Pixmap pixmap = new Pixmap(this.width, this.height,
                Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();

        this.dimTexture = new Texture(pixmap);
        pixmap.dispose();

        // Textures with a row of randomly sized circles along their top edge.
        bubbleTextures = new Texture[10];

        for (int j = 0; j < 10; j++) {
            Color bubbleColor = new Color(0, 0, 0, 0.65f);
            // Each texture is 1.2 × the screen width and half a cell tall, so it is wider than the
            // screen.
            Pixmap bubblePixmap = new Pixmap((int) (1.2f * width), (int) (.5f * cellSize), Pixmap.Format.RGBA8888);
            bubblePixmap.setColor(bubbleColor);
            bubblePixmap.fill();

            // The number of circles is 10% of the width, e.g. 108 for 1080 px. Their total width
            // can run past the pixmap.
            float count = 0.1f * width;
            bubblePixmap.setColor(Color.valueOf("FFDA44"));

            int x = 0;
            for (int n = 0; n < count; n++) {
                // The radius falls between 10% and 50% of a cell, e.g. 17 to 86 px for a 174 px
                // cell.
                int radius = (int) (0.1f * cellSize) + (int) (Math.random() * 0.4f * cellSize);
                int centerX = x + radius;

                // Rings from 0 up to radius − 1 fill a disc. Its center sits on row 0, the top of
                // a Pixmap, so only the lower half lands in the texture.
                for (int r = 0; r < radius; r++)
                    bubblePixmap.drawCircle(centerX, 0, r);

                // The next circle starts where this one ends, so neighbouring circles touch
                // without overlapping.
                x = centerX + radius;
            }

            bubbleTextures[j] = new Texture(bubblePixmap);
            bubblePixmap.dispose();
        }

        /*
         * A dark texture with yellow lines along its bottom edge.
		 */
        color = new Color(0, 0, 0, 0.65f);

        pixmap = new Pixmap((int) (1.2f * width), (int) (6 * cellSize), Pixmap.Format.RGBA8888);

        pixmap.setColor(color);
        pixmap.fill();

        pixmap.setColor(Color.valueOf("FFDA44"));
        // Three rectangles 2, 4 and 6 px tall, starting at the last, second-last and third-last
        // rows, overlap into a band along the bottom. Starting at −0.1 × width and spanning 1.44 ×
        // width, they cover the full 1.2 × width.
        pixmap.drawRectangle((int) (width * -0.1f), (int) ((6 * cellSize) - 1),
                (int) (1.2f * width * 1.2f), 2);
        pixmap.drawRectangle((int) (width * -0.1f), (int) ((6 * cellSize) - 2),
                (int) (1.2f * width * 1.2f), 4);
        pixmap.drawRectangle((int) (width * -0.1f), (int) ((6 * cellSize) - 3),
                (int) (1.2f * width * 1.2f), 6);

        stripeTexture = new Texture(pixmap);
        pixmap.dispose();

        // A dark, translucent screen-sized texture.
        color = new Color(0, 0, 0, 0.65f);

        pixmap = new Pixmap(this.width, this.height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        pixmap.setColor(Color.valueOf("FFDA44"));

        highlightTexture = new Texture(pixmap);
        pixmap.dispose();

        // Fonts for the game.
        titleFont = createFont((int) (cellSize * 0.4f));
        titleFont.setColor(titleColor);

        bodyFont = createFont((int) (cellSize * 0.5f));
        bodyFont.setColor(darkRedColor);

        labelFont = createFont((int) (cellSize * 0.3f));
        labelFont.setColor(whiteColor);

        shadowFont = createFont((int) (cellSize * 0.3f));
        shadowFont.setColor(shadowColor);

        accentFont = createFont((int) (cellSize * 0.5f));
        accentFont.setColor(accentColor);

    }

    public final float getCellSize() {
        return cellSize;
    }

    public final Texture getBubbleTexture(int index) {
        // Valid indexes are 0 to 9.
        return bubbleTextures[index];
    }

    public final float getSpacing() {
        return spacing;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Disposes the fonts and the textures held by the object.
     */
    public final void dispose() {
        titleFont.dispose();
        bodyFont.dispose();
        labelFont.dispose();
        shadowFont.dispose();
        accentFont.dispose();

        dimTexture.dispose();
        for (Texture texture : bubbleTextures)
            texture.dispose();
        stripeTexture.dispose();
        highlightTexture.dispose();
    }

    public final Texture getStripeTexture() {
        return stripeTexture;
    }

    public final Texture getHighlightTexture() {
        return highlightTexture;
    }

    public final float getTopMargin() {
        return topMargin;
    }

    public final BitmapFont getTitleFont() {
        return titleFont;
    }

    public final BitmapFont getLabelFont() {
        return labelFont;
    }

    public final BitmapFont getShadowFont() {
        return shadowFont;
    }

    public final Texture getDimTexture() {
        return dimTexture;
    }

}
