/*
 * An enumeration of fill patterns, each drawing its motif in whatever color the Graphics2D
 * currently holds. The public fill method makes a scratch copy of the graphics and clips it to the
 * shape. It then passes the shape's bounding box to the constant's _fill, which may overdraw
 * freely because the clip trims the excess. getPatternSize gives the tile size that PatternPaint
 * renders once and repeats as a texture. getPatternFromFill maps FillPattern values onto the
 * constants, and main opens a small window for previewing each pattern.
 */
package com.dornelix.general.core.api.paint;

import com.dornelix.general.core.api.value.FillPattern;
import com.dornelix.general.core.iapi.SoftException;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Every constant supplies both _fill, which draws over the given box, and getPatternSize, the side
 * of a square tile on which the motif repeats.
 */
public enum Pattern implements IPattern {
    None {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
        }
        @Override public Dimension getPatternSize() { return new Dimension(1, 1); }
    },
    Solid {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            g.fill(r);
        }
        @Override public Dimension getPatternSize() { return new Dimension(4, 4); }
    },
    Screen25 {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            // The far edges are pushed one past the box so that a partly covered last row or
            // column still gets drawn; the clip set in fill removes any overflow.
            int x1 = (int) r.getMaxX() + 1;
            int y1 = (int) r.getMaxY() + 1;

            // Stepping two pixels in both directions lights one pixel per 2x2 block, which gives
            // the 25 percent coverage.
            for (int y = y0; y <= y1; y += 2) {
                for (int x = x0; x < x1; x += 2) {
                    g.fillRect(x, y, 1, 1);
                }
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(4, 4); }
    },
    Screen50 {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int x1 = (int) r.getMaxX() + 1;
            int y1 = (int) r.getMaxY() + 1;

            for (int y = y0; y <= y1; y++) {
                // Odd rows start one pixel later, so lit pixels form a checkerboard; for example
                // row 3 lights x0+1, x0+3 and so on.
                for (int x = x0 + (y % 2); x < x1; x += 2) {
                    g.fillRect(x, y, 1, 1);
                }
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(4, 4); }
    },
    Screen75 {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int x1 = (int) r.getMaxX() + 1;
            int y1 = (int) r.getMaxY() + 1;

            for (int y = y0; y <= y1; y++) {
                // Each row draws 3-pixel runs every 4 pixels, so 3 of every 4 pixels are lit. Odd
                // rows start two pixels early, so the gap falls at x0+3 on even rows and at x0+1
                // on odd rows.
                for (int x = x0 - 2 * (y % 2); x < x1; x += 4) {
                    g.fillRect(x, y, 3, 1);
                }
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(16, 16); }
    },
    HorizontalStripes {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int x1 = (int) r.getMaxX() + 1;
            int y1 = (int) r.getMaxY() + 1;

            // Draws a one-pixel line on every third row, leaving two blank rows between lines.
            for (int y = y0; y <= y1; y += 3) {
                g.fillRect(x0, y, x1 - x0, 1);
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(3, 3); }
    },
    VerticalStripes {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int x1 = (int) r.getMaxX() + 1;
            int y1 = (int) r.getMaxY() + 1;

            for (int x = x0; x <= x1; x += 3) {
                g.fillRect(x, y0, 1, y1 - y0);
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(3, 3); }
    },
    Stripes45 {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            // The stroke is set on the scratch copy made in fill, so the caller's graphics keeps
            // its own stroke.
            g.setStroke(new BasicStroke(1.5f));
            
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int shift = (int) Math.max(r.getWidth(), r.getHeight());
            
            // Each line joins (x0, y0+i) to (x0+i, y0), and i runs to twice the larger side so the
            // lines reach the far corner of the box. With an 8-pixel step starting at 4, the lines
            // fall at i = 4, 12, 20 and so on, and the 16-pixel tile holds two periods.
            for (int i = 4; i <= shift * 2; i += 8) {
                g.drawLine(x0, y0 + i, x0 + i, y0);
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(16, 16); }
    },
    Stripes135 {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            g.setStroke(new BasicStroke(1.5f));
            int x0 = (int) r.getX();
            // The lines are anchored at the bottom edge, so each runs from (x0, y0-i) down to
            // (x0+i, y0), mirroring Stripes45.
            int y0 = (int) r.getMaxY();
            int shift = (int) Math.max(r.getWidth(), r.getHeight());
            
            for (int i = 4; i <= shift * 2; i += 8) {
                g.drawLine(x0, y0 - i, x0 + i, y0);
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(16, 16); }
    },
    DiagonalHatch {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            // Reuses both stripe drawings on the same graphics, overlaying them to form the hatch.
            Stripes45._fill(g, r);
            Stripes135._fill(g, r);
        }
        @Override public Dimension getPatternSize() { return new Dimension(16, 16); }
    },
    CrossHatch {
        @Override protected void _fill(Graphics2D g, Rectangle2D r) {
            g.setStroke(new BasicStroke(1.5f));
            int x0 = (int) r.getX();
            int y0 = (int) r.getY();
            int x1 = (int) r.getMaxX();
            int y1 = (int) r.getMaxY();
            int shift = (int) Math.max(r.getWidth(), r.getHeight());

            // Horizontal and vertical lines are drawn together at offsets 3, 9, 15 and so on; the
            // 6-pixel step divides the 12-pixel tile exactly.
            for (int i = 3; i < shift; i += 6) {
                g.drawLine(x0, y0 + i, x1, y0 + i);
                g.drawLine(x0 + i, y0, x0 + i, y1);
            }
        }
        @Override public Dimension getPatternSize() { return new Dimension(12, 12); }
    };

    protected abstract void _fill(Graphics2D g, Rectangle2D r);

    public abstract Dimension getPatternSize();
    public void fill(java.awt.Graphics2D g, Shape r) {
        // Working on a copy keeps the clip and stroke changes away from the caller; the finally
        // block disposes of it even on the early return below.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.clip(r);
            Rectangle2D bounds2d = r.getBounds2D();
            // A shape with zero or negative width or height is left unpainted.
            if (bounds2d.getWidth() <= 0.0 || bounds2d.getHeight() <= 0.0) {
                return;
            }
            _fill(g2, r.getBounds2D());
        } finally {
            g2.dispose();
        }
    }

    public static void main(String[] args) {
        JFrame f = new JFrame();
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // Choosing an entry triggers the action, which repaints the panel with the newly selected
        // pattern.
        final JComboBox box = new JComboBox(Pattern.values());
        box.setAction(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                panel.repaint();
            }
        });
        panel.add(box, BorderLayout.SOUTH);
        panel.add(new JComponent() {
            protected void paintComponent(Graphics g) {
                Pattern p = (Pattern) box.getSelectedItem();
                // The component fills its whole area with the selected pattern, using the
                // graphics' current color.
                p.fill((Graphics2D)g, new Rectangle(0, 0, getWidth(), getHeight()));
            }
        }, BorderLayout.CENTER);
        f.setContentPane(panel);
        f.pack();
        f.setVisible(true);
    }
    
    /** Map a {@link FillPattern} to a {@link Pattern}.
     */
    public static Pattern getPatternFromFill(FillPattern fillPattern) {
        // Switching on a null fillPattern throws NullPointerException before any case is reached.
        switch (fillPattern) {
        case cNone:
            return Pattern.None;
        case cSolid:
            return Pattern.Solid;
        case c25Percent:
            return Pattern.Screen25;
        case c50Percent:
            return Pattern.Screen50;
        case c75Percent:
            return Pattern.Screen75;
        case cHorizontal:
            return Pattern.HorizontalStripes;
        case cVertical:
            return Pattern.VerticalStripes;
        case cStripe45:
            return Pattern.Stripes45;
        case cStripe135:
            return Pattern.Stripes135;
        case cDiagHatch:
            return Pattern.DiagonalHatch;
        case cCrossHatch:
            return Pattern.CrossHatch;
        default:
            String clsName = "com.dornelix.general.ui.api.paint.Pattern";
            // Any FillPattern value not listed above is reported through SoftException, and the
            // method still returns None.
            SoftException.raise(clsName, new RuntimeException("Invalid Pattern: " + fillPattern));
            return Pattern.None;
        }
    }
}
