/*
 * Level-select screen that shows levels in pages of 11 on a square board picture, with up to 23
 * pages. selectPage works out which levels a page covers from the player's progress value, picks
 * the board texture and sets each of the 11 buttons to a level number or to locked. startReveal
 * then hides the buttons and lets RevealTask widen the board from zero on a Timer thread until it
 * shows them again. The page listeners change currentPage and rerun this cycle, and render adds
 * the range label and a row of page dots.
 */
package com.prilelio.bubblebomb;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;
import java.util.TimerTask;

public final class GameScreen extends BaseScreen {
    /**
     * First and last level numbers of the page on screen, inclusive; selectPage sets them 10
     * apart, so page p covers p*11+1 to p*11+11.
     */
    private int rangeStart;
    private int rangeEnd;
    /**
     * Board picture for the current page, read by BoardPreviewActor each frame; chosen from six
     * textures by currentPage % 6.
     */
    Texture pageTexture;
    /**
     * The page listeners change this directly and then call selectPage with it.
     */
    int currentPage = 0;
    /**
     * Page holding the progress value, worked out in selectPage; render uses it to choose the dot
     * texture for earlier pages.
     */
    private int maxPage = 0;
    /**
     * panelWidth and panelX are animated by the reveal tasks, while panelHeight is the full size
     * that panelWidth grows towards.
     */
    float panelWidth;
    float panelHeight;
    float panelX;
    /**
     * Resting x of the board; ResetRevealTask puts panelX back to it when the right-to-left reveal
     * ends.
     */
    float panelBaseX;
    float panelY;
    private float buttonWidth;
    private float selectedButtonWidth;
    private float buttonHeight;
    private float selectedButtonHeight;
    private float dotSize;
    private float dotY;
    /**
     * Left edges of the 23 page dots, one per page.
     */
    private float[] dotXs;
    private Actor previewActor;
    /**
     * Fixed positions of the 11 level buttons as offsets from the board corner in cell-size units,
     * so the layout scales with the board.
     */
    private float[] buttonXs;
    private float[] buttonYs;
    private float[] selectedButtonXs;
    private float[] selectedButtonYs;
    private TextButtonStyle lockedStyle;
    /**
     * Unlocked buttons take levelStyles[index % 6], so buttons 6 to 10 reuse the first five
     * pictures.
     */
    private TextButtonStyle[] levelStyles;
    LevelButton[] levelButtons;
    private TextButton prevButton;
    private TextButton nextButton;

    public GameScreen(UiResources resources, BubbleBombGame game) {
        super(game, resources, true);

        // The board is a square as wide as the screen minus one spacing margin on each side,
        // centred vertically.
        this.panelWidth = this.screenWidth - 2.0f * resources.getSpacing();
        this.panelHeight = this.panelWidth;
        this.panelX = resources.getSpacing();
        this.panelBaseX = this.panelX;
        this.panelY = (this.screenHeight - this.panelHeight) / 2.0f;
        this.buttonWidth = 0.75f * resources.getCellSize();
        this.selectedButtonWidth = 0.75f * resources.getCellSize();
        this.buttonHeight = 0.825f * this.buttonWidth;
        // Unlocked buttons get this taller size (height 1.051 times width); locked ones use
        // buttonHeight at 0.825 times width.
        this.selectedButtonHeight = 1.051f * this.selectedButtonWidth;
        float gap = resources.getSpacing() * 0.5f;
        // Dot size leaves room for 24 gaps. Example: width 640, spacing 20 gives gap 10 and
        // dotSize (640 - 240) / 32 = 12.5.
        this.dotSize = (this.screenWidth - 12 * 2 * gap) / 32.0f;
        this.dotY = this.screenHeight - 1.5f * resources.getCellSize();
        this.dotXs = new float[23];

        // With the numbers above, 23 dots of 12.5 plus 240 of gaps take 527.5, so startX is (640 -
        // 527.5) / 2 = 56.25 and dot i starts at 56.25 + 22.5 * i.
        float startX = (this.screenWidth - 23 * this.dotSize - 12 * 2 * gap) / 2.0f;

        for (int i = 0; i < 23; i++) {
            this.dotXs[i] = i * this.dotSize + startX + i * gap;
        }

        // The board actor is added first so the level buttons added later are drawn over it.
        this.previewActor = new BoardPreviewActor(this);
        this.previewActor.setBounds(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        this.addActor(this.previewActor);
        this.buttonXs = new float[]{this.panelX + 1.85f * this.resources.getCellSize(), this.panelX + 3.08f * this.resources.getCellSize(), this.panelX + 2.22f * this.resources.getCellSize(), this.panelX + 3.64f * this.resources.getCellSize(), this.panelX + 4.88f * this.resources.getCellSize(), this.panelX + 3.93f * this.resources.getCellSize(), this.panelX + 2.6f * this.resources.getCellSize(), this.panelX + 1.65f * this.resources.getCellSize(), this.panelX + 0.58f * this.resources.getCellSize(), this.panelX + 1.4f * this.resources.getCellSize(), this.panelX + 0.38f * this.resources.getCellSize()};
        this.buttonYs = new float[]{this.panelY + 0.265f * this.resources.getCellSize(), this.panelY + 1.05f * this.resources.getCellSize(), this.panelY + 2.1f * this.resources.getCellSize(), this.panelY + 2.6f * this.resources.getCellSize(), this.panelY + 3.4f * this.resources.getCellSize(), this.panelY + 4.6f * this.resources.getCellSize(), this.panelY + 4.06f * this.resources.getCellSize(), this.panelY + 5.28f * this.resources.getCellSize(), this.panelY + 4.35f * this.resources.getCellSize(), this.panelY + 3.3f * this.resources.getCellSize(), this.panelY + 2.35f * this.resources.getCellSize()};
        this.selectedButtonXs = new float[]{this.panelX + 1.85f * this.resources.getCellSize(), this.panelX + 3.08f * this.resources.getCellSize(), this.panelX + 2.22f * this.resources.getCellSize(), this.panelX + 3.64f * this.resources.getCellSize(), this.panelX + 4.88f * this.resources.getCellSize(), this.panelX + 3.93f * this.resources.getCellSize(), this.panelX + 2.6f * this.resources.getCellSize(), this.panelX + 1.65f * this.resources.getCellSize(), this.panelX + 0.58f * this.resources.getCellSize(), this.panelX + 1.4f * this.resources.getCellSize(), this.panelX + 0.38f * this.resources.getCellSize()};
        this.selectedButtonYs = new float[]{this.panelY + 0.265f * this.resources.getCellSize(), this.panelY + 1.05f * this.resources.getCellSize(), this.panelY + 2.1f * this.resources.getCellSize(), this.panelY + 2.6f * this.resources.getCellSize(), this.panelY + 3.4f * this.resources.getCellSize(), this.panelY + 4.6f * this.resources.getCellSize(), this.panelY + 4.06f * this.resources.getCellSize(), this.panelY + 5.28f * this.resources.getCellSize(), this.panelY + 4.35f * this.resources.getCellSize(), this.panelY + 3.3f * this.resources.getCellSize(), this.panelY + 2.35f * this.resources.getCellSize()};
        this.lockedStyle = new TextButtonStyle();
        this.lockedStyle.font = this.resources.getTitleFont();
        this.lockedStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.locked));
        this.levelStyles = new TextButtonStyle[6];
        this.levelStyles[0] = new TextButtonStyle();
        this.levelStyles[0].font = this.resources.getTitleFont();
        this.levelStyles[0].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedA));
        this.levelStyles[1] = new TextButtonStyle();
        this.levelStyles[1].font = this.resources.getTitleFont();
        this.levelStyles[1].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedB));
        this.levelStyles[2] = new TextButtonStyle();
        this.levelStyles[2].font = this.resources.getTitleFont();
        this.levelStyles[2].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedC));
        this.levelStyles[3] = new TextButtonStyle();
        this.levelStyles[3].font = this.resources.getTitleFont();
        this.levelStyles[3].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedD));
        this.levelStyles[4] = new TextButtonStyle();
        this.levelStyles[4].font = this.resources.getTitleFont();
        this.levelStyles[4].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedE));
        this.levelStyles[5] = new TextButtonStyle();
        this.levelStyles[5].font = this.resources.getTitleFont();
        this.levelStyles[5].up = new TextureRegionDrawable(new TextureRegion(Textures.unlockedF));
        this.levelButtons = new LevelButton[11];

        int i;

        // All buttons start locked with index -1 until selectPage gives them levels.
        for (i = 0; i < 11; ++i) {
            this.levelButtons[i] = new LevelButton(this.lockedStyle);
        }

        TextButtonStyle prevStyle = new TextButtonStyle();
        prevStyle.font = this.resources.getTitleFont();
        prevStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.previous));
        this.prevButton = new TextButton("", prevStyle);
        this.prevButton.addListener(new PrevPageListener(this));
        // Previous sits at the top left and next at the top right, each 0.8 of a cell square.
        this.prevButton.setBounds(this.resources.getCellSize(), this.screenHeight - this.resources.getCellSize(), 0.8f * this.resources.getCellSize(), 0.8f * this.resources.getCellSize());
        this.addActor(this.prevButton);
        TextButtonStyle nextStyle = new TextButtonStyle();
        nextStyle.font = this.resources.getTitleFont();
        nextStyle.up = new TextureRegionDrawable(new TextureRegion(Textures.next));
        this.nextButton = new TextButton("", nextStyle);
        this.nextButton.addListener(new NextPageListener(this));
        this.nextButton.setBounds(this.screenWidth - 1.8f * this.resources.getCellSize(), this.screenHeight - this.resources.getCellSize(), 0.8f * this.resources.getCellSize(), 0.8f * this.resources.getCellSize());
        this.addActor(this.nextButton);

        // Buttons are placed at the locked size here; selectPage resizes the unlocked ones.
        for (i = 0; i < 11; ++i) {
            this.setButtonBounds(i, true);
            this.addActor(this.levelButtons[i]);
        }

    }

    /**
     * Fills the page from the value findFreeIndex returns, called L here, treating levels 1 to L
     * as unlocked. Pass -1 to show the page that holds L, or a page index to show that page
     * instead; maxPage comes from L either way.
     */
    void selectPage(int index) {
        int lastUnlockedLevel = this.game.getFishPool().findFreeIndex();
        int foundPage = (int) (lastUnlockedLevel / 11.0);

        // A multiple of 11 stays on the page it ends. For L = 25, 25/11 = 2.27 > 2, so rangeStart
        // = 23. For L = 22, 2.0 is not > 2, so the page drops to 1 and rangeStart = 12, covering
        // 12 to 22.
        if (lastUnlockedLevel / 11.0 > foundPage) {
            this.rangeStart = foundPage * 11 + 1;
        } else {
            foundPage -= 1;
            this.rangeStart = foundPage * 11 + 1;
        }

        this.rangeEnd = this.rangeStart + 10;
        // rangeEnd / 11 - 1 turns the range back into a page index: rangeEnd 33 gives 2, and
        // rangeEnd 22 gives 1.
        this.currentPage = this.rangeEnd / 11 - 1;
        this.maxPage = this.currentPage;

        // An explicit index replaces the page and range but leaves maxPage at the progress page.
        if (index != -1) {
            this.currentPage = index;
            this.rangeStart = this.currentPage * 11 + 1;
            this.rangeEnd = this.rangeStart + 10;
        }

        // Board pictures repeat every six pages; page 7 uses levelPathB.
        if (this.currentPage % 6 == 0) {
            this.pageTexture = Textures.levelPathA;

        } else if (this.currentPage % 6 == 1) {
            this.pageTexture = Textures.levelPathB;

        } else if (this.currentPage % 6 == 2) {
            this.pageTexture = Textures.levelPathC;

        } else if (this.currentPage % 6 == 3) {
            this.pageTexture = Textures.levelPathD;

        } else if (this.currentPage % 6 == 4) {
            this.pageTexture = Textures.levelPathE;

        } else if (this.currentPage % 6 == 5) {
            this.pageTexture = Textures.levelPathF;

        }

        if (this.currentPage == 0) {
            this.setButton(0, 1, false);
        }

        int i;
        int level;

        // Three cases. If L is at or past the page end, all 11 buttons unlock. If L is before the
        // page start, all 11 lock. Otherwise levels up to L unlock in order and the rest lock: L =
        // 25 on page 2 unlocks buttons 0 to 2 as levels 23 to 25 and locks buttons 3 to 10.
        if (lastUnlockedLevel >= this.rangeEnd) {
            for (i = 0; i < 11; ++i) {
                this.setButton(i, this.rangeStart + i, false);
            }
        } else if (lastUnlockedLevel < this.rangeStart) {
            for (i = 0; i < 11; ++i) {
                this.setButton(i, -1, true);
            }
        } else {
            level = this.rangeStart;

            // level runs from rangeStart to rangeEnd in 11 steps, so i stays within 0 to 10.
            for (i = 0; level <= this.rangeEnd; ++i) {
                if (level <= lastUnlockedLevel) {
                    this.setButton(i, level, false);
                } else {
                    this.setButton(i, -1, true);
                }

                ++level;
            }
        }

    }

    /**
     * Locked buttons get index -1, which LevelButtonClickListener ignores, and the smaller size.
     * Unlocked ones carry their level number for the click handler.
     */
    private void setButton(int buttonIndex, int level, boolean isLocked) {
        if (isLocked) {
            this.levelButtons[buttonIndex].setStyle(this.lockedStyle);
            this.levelButtons[buttonIndex].setIndex(-1);
            this.setButtonBounds(buttonIndex, true);
        } else {
            this.levelButtons[buttonIndex].setStyle(this.levelStyles[buttonIndex % 6]);
            this.levelButtons[buttonIndex].setIndex(level);
            this.setButtonBounds(buttonIndex, false);
        }
    }

    /**
     * true uses the plain position arrays and buttonHeight; false uses the selected arrays and
     * selectedButtonHeight.
     */
    private void setButtonBounds(int buttonIndex, boolean isNotSelected) {
        if (isNotSelected) {
            this.levelButtons[buttonIndex].setBounds(this.buttonXs[buttonIndex], this.buttonYs[buttonIndex], this.buttonWidth, this.buttonHeight);
        } else {
            this.levelButtons[buttonIndex].setBounds(this.selectedButtonXs[buttonIndex], this.selectedButtonYs[buttonIndex], this.selectedButtonWidth, this.selectedButtonHeight);
        }
    }

    /**
     * Collapses the board to zero width and hides the buttons. RevealTask then runs every 75 ms on
     * the Timer's own thread, adding a quarter of panelHeight each run. The board reaches full
     * width after four runs, about 225 ms, and the buttons reappear on the next run.
     */
    final void startReveal() {
        this.panelWidth = 0.0f;

        int i;

        for (i = 0; i < this.levelButtons.length; ++i) {
            this.levelButtons[i].setVisible(false);
        }

        float step = this.panelHeight / 4.0f;
        Timer timer = new Timer();
        TimerTask task = new RevealTask(this, step, timer);
        timer.scheduleAtFixedRate(task, 0L, 75L);
    }

    @Override
    public final void render(float delta) {
        // super.render runs first. The batch then draws the highlight texture, the range label and
        // the dots, and the stage's actors are drawn last, over them.
        super.render(delta);
        this.getBatch().begin();
        this.getBatch().draw(this.resources.getHighlightTexture(), 0.0f, 0.0f);
        // A label such as "23 - 33", centred by its measured width, with its top half a cell below
        // the screen top.
        String text = this.rangeStart + " - " + this.rangeEnd;
        float[] dimension = UiResources.measureText(text, this.resources.getLabelFont());
        float left = (this.screenWidth - dimension[0]) * 0.5f;
        float top = this.screenHeight - this.resources.getCellSize() * 0.5f;
        this.resources.getLabelFont().draw(this.getBatch(), text, left, top);

        // One dot for each page 0 to 22: the current page gets Textures.five, pages before maxPage
        // get Textures.two, and the rest get Textures.levelBubble.
        for (int i = 0; i < 23; ++i) {
            if (this.currentPage != i) {
                if (i < this.maxPage) {
                    this.getBatch().draw(Textures.two, this.dotXs[i], this.dotY, this.dotSize, this.dotSize);
                } else {
                    this.getBatch().draw(Textures.levelBubble, this.dotXs[i], this.dotY, this.dotSize, this.dotSize);
                }
            } else {
                this.getBatch().draw(Textures.five, this.dotXs[i], this.dotY, this.dotSize, this.dotSize);
            }
        }

        this.getBatch().end();
        this.draw();
    }

    @Override
    public final void show() {
        super.show();
        this.backgroundIndex = (int) (Math.random() * 7.0D);
        this.selectPage(-1);
        this.startReveal();
    }
}
