/*
 * Draws a shareable study "ticket" image by hand on a 750×1334 canvas. generate creates one ARGB
 * bitmap and runs the private draw steps in a fixed order on the same Canvas, so later layers
 * paint over earlier ones; every position is an absolute pixel coordinate. Caller input arrives
 * through Data, and blank or null strings are swapped for fallback labels by safe. The instance
 * holds the application context, used only to load the fallback QR drawable, and two date
 * formatters shared by every generate call, so one generator should not run generate on several
 * threads at once.
 */
package com.privolia.ciguo.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.privolia.ciguo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 学习票根生成器：在 750×1334 画布上自定义绘制分享卡片
 *
 * - 实色墨绿背景 + 圆角票根卡片（点阵纹理 + 4 个挖孔）
 * - 顶部 logo + 标题（左对齐）
 * - 票根编号（中央，虚线分隔）
 * - "EPISODE" + 标题 + 副标题 三级（中央）
 * - "QUESTIONS DONE" 大数字
 * - 3 个 sub 统计项（3 列布局）
 * - 虚线分隔
 * - 用户 info（左头像 + 文字组）+ 二维码（右）
 * - 底部 hint 文字
 */
public class ShareCardGenerator {

    /**
     * Output size in pixels; every coordinate below assumes these values and would need to be
     * rescaled together if they changed.
     */
    private static final int CANVAS_W = 750;
    private static final int CANVAS_H = 1334;

    // 配色
    private static final int COLOR_BG          = 0xFF2D5848;  // 背景主色（墨绿）
    /**
     * Used only for the letter avatar drawn when no avatar bitmap is usable.
     */
    private static final int COLOR_AVATAR_BG   = 0xFFFAC775;  // 头像底（浅金黄）
    private static final int COLOR_AVATAR_TEXT = 0xFF633806;  // 头像字（深棕）
    private static final int COLOR_TEXT_MUTE   = 0xFF888780;  // 弱化文字（灰）
    private static final int COLOR_TEXT_GRAY   = 0xFF5F5E5A;  // 次要文字（灰）
    private static final int COLOR_GREEN_PRI   = 0xFF1D9E75;  // 主绿
    private static final int COLOR_GREEN_DARK  = 0xFF2D5848;  // 深绿
    private static final int COLOR_TICKET      = 0xFFF4EDDA;  // 票根底色（米色）
    private static final int COLOR_TICKET_DOT = 0xFFD4C998;  // 网格点色

    /**
     * Application context rather than the caller's context, so a long-lived generator does not
     * keep an Activity alive.
     */
    private final Context ctx;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is; the time zone is the device
     * default.
     */
    private final SimpleDateFormat sdfNo = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd · HH:mm", Locale.US);

    /**
     * Plain input holder; public fields may be left at their defaults or set to null, and both
     * bitmaps are optional.
     */
    public static class Data {
        public String dramaTitle = "";          // 标题
        public String episodeText = "";         // 标题下方副标题
        public int totalCount = 0;              // QUESTIONS DONE 数字
        public int wordCount = 0;               // 单词数
        public int clozeCount = 0;              // 完形数
        public int listenCount = 0;             // 听力数
        public String userName = "";            // 用户昵称
        public Bitmap userAvatarBmp;
        public Bitmap qrCodeBmp;
    }

    /**
     * Only the application context is kept, whatever kind of Context is passed.
     */
    public ShareCardGenerator(Context context) {
        this.ctx = context.getApplicationContext();
    }

    /**
     * Returns a new mutable bitmap on every call, which the caller owns; the step order is
     * required, because the ticket must cover the background before its holes are cut and text
     * must come after the ticket fill.
     */
    public Bitmap generate(Data data) {
        Bitmap bmp = Bitmap.createBitmap(CANVAS_W, CANVAS_H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        drawBackground(c);
        drawTicket(c);           // 圆角票根矩形 + 点阵
        drawHeader(c);           // 左对齐 logo + 标题
        drawTicketNumber(c, data);
        // The y values 300 and 980 match the hole centers in drawTicket (top 100 + 200 and top 100
        // + 880), so each dashed line runs between a pair of punched holes.
        drawDashedLine(c, 300F);
        drawDramaTitle(c, data);
        drawCenterNumber(c, data);
        drawSubStats(c, data);
        drawDashedLine(c, 980F);
        drawUserCardAndQr(c, data);
        drawFooterText(c);

        return bmp;
    }

    // ===== 背景（实色墨绿）=====

    private void drawBackground(Canvas c) {
        c.drawColor(COLOR_BG);
    }

    // ===== 票根卡片（圆角矩形 + 点阵纹理 + 挖孔）=====

    private void drawTicket(Canvas c) {
        // The card is inset 75 px from each side and spans y 100 to 1230, leaving a green margin
        // around it.
        float left = 75;
        float right = 675;
        float top = 100;
        float bottom = 1230;
        float r = 30;  // 大圆角（卡片风格）

        // 1) 圆角矩形填充（票根本体）
        Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(COLOR_TICKET);
        c.drawRoundRect(new RectF(left, top, right, bottom), r, r, cardPaint);

        // 2) 点阵纹理：6px 间距的小点 grid，颜色低透明
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(COLOR_TICKET_DOT);
        dotPaint.setAlpha(40);
        int step = 6;
        // The grid covers the whole bounding rectangle: x runs 75, 81 … 669 (100 columns) and y
        // runs 100 … 1226 (189 rows), about 18,900 tiny circles per call.
        for (int x = (int) left; x < right; x += step) {
            for (int y = (int) top; y < bottom; y += step) {
                c.drawCircle(x, y, 0.6f, dotPaint);
            }
        }

        // 3) 打孔（两条虚线两端，4 个挖孔 R=14）
        Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR writes fully transparent pixels into the bitmap, wiping both the card and the
        // background beneath, so the holes come out transparent in the result rather than green.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int holeR = 14;
        c.drawCircle(left, top + 200, holeR, holePaint);
        c.drawCircle(right, top + 200, holeR, holePaint);
        c.drawCircle(left, top + 880, holeR, holePaint);
        c.drawCircle(right, top + 880, holeR, holePaint);
        // Reset because the hole paint must not carry the clear mode past this point.
        holePaint.setXfermode(null);
    }

    // ===== Header（logo 绿白方块 + 标题）=====

    private void drawHeader(Canvas c) {
        // The logo square spans 125–181 px, so both text lines start at x 201, 20 px to its right.
        float startX = 125;
        float startY = 160;

        // 绿白方块：圆角矩形填绿 + 中间白色三角（播放键）
        Paint brandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brandPaint.setColor(COLOR_GREEN_PRI);
        c.drawRoundRect(new RectF(startX, startY, startX + 56, startY + 56), 14, 14, brandPaint);

        // 中间白色三角
        Path tri = new Path();
        // Triangle points (20,16), (20,40), (40,28) inside the 56 px square form a play icon
        // pointing right, centered vertically on y 28.
        tri.moveTo(startX + 20, startY + 16);
        tri.lineTo(startX + 20, startY + 40);
        tri.lineTo(startX + 40, startY + 28);
        tri.close();
        Paint triPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        triPaint.setColor(0xFFFFFFFF);
        c.drawPath(tri, triPaint);

        // 右侧两行文字
        Paint textSmall = new Paint(Paint.ANTI_ALIAS_FLAG);
        textSmall.setColor(COLOR_TEXT_MUTE);
        textSmall.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textSmall.setTextSize(18);
        textSmall.setLetterSpacing(0.18f);
        c.drawText("CIGUO ENGLISH", startX + 76, startY + 22, textSmall);

        Paint textBig = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBig.setColor(COLOR_GREEN_DARK);
        textBig.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textBig.setTextSize(26);
        c.drawText("磁果英语 · 学习票根", startX + 76, startY + 50, textBig);
    }

    // ===== 票根编号 =====

    private void drawTicketNumber(Canvas c, Data data) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(COLOR_TEXT_MUTE);
        p.setTextSize(18);
        p.setLetterSpacing(0.25f);
        p.setTextAlign(Paint.Align.CENTER);

        // The serial is today's date plus totalCount padded to at least four digits: 37 gives
        // "-0037", 12345 stays "-12345", and a negative count such as -5 gives "-005" because it
        // is not clamped here.
        String no = sdfNo.format(new Date()) + "-" + String.format(Locale.US, "%04d", data.totalCount);
        c.drawText("NO. " + no, CANVAS_W / 2f, 270, p);
    }

    // ===== 虚线 =====

    private void drawDashedLine(Canvas c, float y) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(COLOR_GREEN_DARK);
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setAlpha(180);
        // 循环画 8px 短线段，间隔 8px
        Path path = new Path();
        float lineStartX = 115;
        float lineEndX = CANVAS_W - 115;
        // Dash of 8 px then gap of 8 px from 115 to 635: starts 115, 131 … 627, giving 33 dashes;
        // Math.min trims any dash that would pass lineEndX, and the last one ends exactly at 635.
        for (float x = lineStartX; x < lineEndX; x += 16) {
            path.moveTo(x, y);
            path.lineTo(Math.min(x + 8, lineEndX), y);
        }
        c.drawPath(path, p);
    }

    // ===== Drama 标题（中央）=====

    private void drawDramaTitle(Canvas c, Data data) {
        Paint secondary = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondary.setColor(COLOR_TEXT_MUTE);
        secondary.setTextSize(22);
        secondary.setLetterSpacing(0.3f);
        secondary.setTextAlign(Paint.Align.CENTER);
        c.drawText("EPISODE", CANVAS_W / 2f, 400, secondary);

        Paint primary = new Paint(Paint.ANTI_ALIAS_FLAG);
        primary.setColor(COLOR_GREEN_DARK);
        primary.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        primary.setTextSize(58);
        primary.setTextAlign(Paint.Align.CENTER);
        // Text is drawn on one line with no measuring, so a long title runs past the card edges
        // instead of wrapping.
        c.drawText(safe(data.dramaTitle, "学习记录"), CANVAS_W / 2f, 470, primary);

        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(COLOR_TEXT_GRAY);
        label.setTextSize(28);
        label.setTextAlign(Paint.Align.CENTER);
        c.drawText(safe(data.episodeText, ""), CANVAS_W / 2f, 520, label);
    }

    // ===== 中央大数字（绿色）=====

    private void drawCenterNumber(Canvas c, Data data) {
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(COLOR_TEXT_MUTE);
        label.setTextSize(20);
        label.setLetterSpacing(0.35f);
        label.setTextAlign(Paint.Align.CENTER);
        c.drawText("QUESTIONS DONE", CANVAS_W / 2f, 620, label);

        Paint num = new Paint(Paint.ANTI_ALIAS_FLAG);
        num.setColor(COLOR_GREEN_PRI);
        num.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        num.setTextSize(220);
        num.setTextAlign(Paint.Align.CENTER);
        // Negative counts are shown as 0 here, unlike the ticket serial and the sub stats.
        c.drawText(String.valueOf(Math.max(0, data.totalCount)), CANVAS_W / 2f, 800, num);
    }

    // ===== 3 列 sub 统计 =====

    private void drawSubStats(Canvas c, Data data) {
        // Column centers are fixed; labels and values share them so each pair lines up vertically.
        float[] xs = {200F, 375F, 555F};
        String[] labels = {"单词 · VOCAB", "完形 · CLOZE", "听力 · LISTEN"};
        int[] values = {data.wordCount, data.clozeCount, data.listenCount};

        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(COLOR_TEXT_MUTE);
        label.setTextSize(18);
        label.setLetterSpacing(0.22f);
        label.setTextAlign(Paint.Align.CENTER);

        Paint num = new Paint(Paint.ANTI_ALIAS_FLAG);
        num.setColor(COLOR_GREEN_DARK);
        num.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        num.setTextSize(34);
        num.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < 3; i++) {
            c.drawText(labels[i], xs[i], 890, label);
            // Values are printed as given, with no clamping or padding.
            c.drawText(values[i] + " 道", xs[i], 935, num);
        }
    }

    // ===== 用户卡 + 二维码 =====

    private void drawUserCardAndQr(Canvas c, Data data) {
        float avatarCx = 152;
        float avatarCy = 1062;
        float avatarR = 32;

        // 头像圆
        if (data.userAvatarBmp != null && !data.userAvatarBmp.isRecycled()) {
            drawCircleBitmap(c, data.userAvatarBmp, avatarCx, avatarCy, avatarR);
        } else {
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(COLOR_AVATAR_BG);
            c.drawCircle(avatarCx, avatarCy, avatarR, bg);

            Paint textP = new Paint(Paint.ANTI_ALIAS_FLAG);
            textP.setColor(COLOR_AVATAR_TEXT);
            textP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            textP.setTextSize(28);
            textP.setTextAlign(Paint.Align.CENTER);
            // One UTF-16 unit is taken and uppercased with the default locale; a null or empty
            // name shows "U".
            String initial = data.userName != null && !data.userName.isEmpty()
                    ? data.userName.substring(0, 1).toUpperCase() : "U";
            // Baseline is pushed 10 px below center so 28 px text sits roughly centered in the
            // circle.
            c.drawText(initial, avatarCx, avatarCy + 10, textP);
        }

        // 右侧 3 行（LEARNER / 名字 / 时间）
        float textX = 200;
        Paint tiny = new Paint(Paint.ANTI_ALIAS_FLAG);
        tiny.setColor(COLOR_TEXT_MUTE);
        tiny.setTextSize(16);
        tiny.setLetterSpacing(0.25f);
        // Three lines at avatarCy −14, +18 and +46 stack beside the avatar, starting at x 200,
        // just past its right edge (152 + 32).
        c.drawText("LEARNER", textX, avatarCy - 14, tiny);

        Paint nameP = new Paint(Paint.ANTI_ALIAS_FLAG);
        nameP.setColor(COLOR_GREEN_DARK);
        nameP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        nameP.setTextSize(26);
        c.drawText(safe(data.userName, "学习者"), textX, avatarCy + 18, nameP);

        Paint dateP = new Paint(Paint.ANTI_ALIAS_FLAG);
        dateP.setColor(COLOR_TEXT_GRAY);
        dateP.setTextSize(16);
        c.drawText(sdfDate.format(new Date()), textX, avatarCy + 46, dateP);

        // 二维码（白底 + 描边框）
        float qrSize = 95;
        float qrX = 530;
        float qrY = 1030;

        // White fill is drawn before the stroke so the border stays on top.
        Paint qrBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        qrBg.setColor(0xFFFFFFFF);
        c.drawRoundRect(new RectF(qrX, qrY, qrX + qrSize, qrY + qrSize), 6, 6, qrBg);

        Paint qrBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        qrBorder.setColor(COLOR_GREEN_DARK);
        qrBorder.setStyle(Paint.Style.STROKE);
        qrBorder.setStrokeWidth(1);
        c.drawRoundRect(new RectF(qrX, qrY, qrX + qrSize, qrY + qrSize), 6, 6, qrBorder);

        Bitmap qrToDraw = data.qrCodeBmp;
        // The drawable is decoded on each call that needs it and is not cached.
        if (qrToDraw == null || qrToDraw.isRecycled()) {
            // 未提供二维码时退回 drawable 中的默认二维码
            qrToDraw = loadDrawableSafe(R.drawable.ic_share_qr);
        }
        if (qrToDraw != null && !qrToDraw.isRecycled()) {
            float pad = 6;
            // A null source rect uses the whole bitmap, stretched into an 83×83 square 6 px inside
            // the frame, so a non-square source is distorted.
            c.drawBitmap(qrToDraw, null,
                    new RectF(qrX + pad, qrY + pad, qrX + qrSize - pad, qrY + qrSize - pad),
                    null);
        }
    }

    // ===== 底部 hint 文字 =====

    private void drawFooterText(Canvas c) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(COLOR_TEXT_MUTE);
        p.setTextSize(18);
        p.setLetterSpacing(0.4f);
        p.setTextAlign(Paint.Align.CENTER);
        // Baseline at 1190 keeps the hint inside the card, whose bottom edge is at 1230.
        c.drawText("SCAN · LEARN ENGLISH WITH ME", CANVAS_W / 2f, 1190, p);
    }

    // ===== 工具 =====

    /** 安全读 drawable 位图，失败返回 null */
    private Bitmap loadDrawableSafe(int resId) {
        // decodeResource returns null when it cannot decode, and any thrown exception also becomes
        // null, so callers must check the result.
        try {
            return android.graphics.BitmapFactory.decodeResource(ctx.getResources(), resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills a circle with the bitmap, scaled so its shorter side equals the diameter and its
     * top-left corner placed at the circle's bounding-box corner.
     */
    private void drawCircleBitmap(Canvas c, Bitmap bmp, float cx, float cy, float r) {
        if (bmp == null || bmp.isRecycled()) return;
        // CLAMP repeats edge pixels, which only matters if the scaled image is smaller than the
        // circle's box.
        Shader s = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // For a 200×300 avatar and r 32 the scale is 64 / 200 = 0.32, giving 64×96; the circle
        // shows the top 64 px, not the vertical middle.
        float scale = 2f * r / Math.min(bmp.getWidth(), bmp.getHeight());
        m.setScale(scale, scale);
        m.postTranslate(cx - r, cy - r);
        s.setLocalMatrix(m);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(s);
        c.drawCircle(cx, cy, r, p);
    }

    /**
     * Only null and the empty string fall back; whitespace-only text is returned as is.
     */
    private String safe(String s, String fallback) {
        return (s == null || s.isEmpty()) ? fallback : s;
    }
}
