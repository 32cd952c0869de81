/*
 * Each Square is one board cell that shows at most one piece as a coloured text label and turns
 * mouse clicks into moves. Move state lives in static fields shared by all squares. The first
 * click copies a piece's name, colour, label and position into them and empties its square; the
 * next click checks the move with the matching Piece's isValid and, if accepted, places the stored
 * piece on the clicked square. A static flag alternates turns: while it is true, red pieces are
 * refused, so blue moves first.
 */
package ca.fenrovan.comp2526.a2a;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Square extends JPanel implements MouseListener, Serializable 
{

    /**
     * Piece label such as "Kn", or null when the square is empty; movePiece refuses to pick up a
     * square whose label is null.
     */
    private String name;

    /**
     * Color.RED or Color.blue as set by Board, or null when empty.
     */
    private Color color;

    private JLabel label;

    /**
     * Shared by all squares: true while waiting for a piece to be picked up, false while one is
     * held.
     */
    private static boolean firstClick;

    /**
     * These three hold the name, colour and label of the held piece, copied from the square
     * clicked first.
     */
    private static String oldName;

    private static Color oldColor;

    private static JLabel oldLabel;

    /**
     * Column 0 to 7, taken from Board's inner loop index; ypos is the row.
     */
    private int xpos;

    private int ypos;

    /**
     * Start column and row of the held piece, passed to isValid as the old position.
     */
    private static int oldxpos;

    private static int oldypos;

    /**
     * Shared turn flag: true lets any non-red square be picked up, false any non-blue one.
     */
    private static boolean whiteMove;

    private Piece knight;
    private Piece bishop;
    private Piece king;
    private Piece queen;
    private Piece rook;
    private Piece pawn;

    /**
     * Every new square resets the shared firstClick and whiteMove flags, so building a board
     * restarts the turn order; the square listens to its own clicks.
     */
    public Square(final int xpos, final int ypos)
    {

        this.setXpos(xpos);
        this.setYpos(ypos);

        whiteMove = true;

        knight = new Knight();
        bishop = new Bishop();
        king = new King();
        queen = new Queen();
        rook = new Rook();
        pawn = new Pawn();

        firstClick = true;
        
        addMouseListener(this);
    }

    /*
     * This method sets a new piece on the square.
     */
    public void setPiece(final String name, final Color color)
    {

        // Adds a new label without removing an earlier one, so a square holding a piece must be
        // cleared first, as replacePiece does with removeAll.
        this.color = color;
        this.name = name;
        label = new JLabel(name);

        label.setFont(new Font("Serif", Font.PLAIN, 30));

        label.setForeground(color);

        add(label);
        
    }

    /*
     * Returns the Label of the square. which has the piece name.
     */
    public JLabel getLabel()
    {
        return label;
    }

    /**
     * On a first click this picks up the piece here; on a second click it tries to drop the held
     * piece here. The second click flips whiteMove once at the end, and the Same color and Invalid
     * move branches flip it first, so those two flips cancel and the same side keeps holding its
     * piece.
     */
    public void movePiece()
    {
        if (firstClick)
        {
            // Blue's turn: red pieces are refused, and any other square, empty ones included, goes
            // on to the pickup.
            if (whiteMove)
            {
                if (Color.RED.equals(this.getColor()))
                {
                    System.out.println("Not your turn");
                }
                else
                {
                    try
                    {
                        // store given piece/square info in temporary variables
                        // set up colors and moves.

                        oldypos = ypos;
                        oldxpos = xpos;
                        oldName = this.getName();
                        oldColor = this.getColor();
                        oldLabel = label;

                        // clicking on an empty square should not change
                        // firstClick const.
                        if (oldName == null)
                        {
                            // Thrown only to reach the catch below; the old fields have already
                            // been overwritten, but with firstClick still true nothing reads them.
                            throw new IllegalStateException("Empty square");
                        }

                        System.out.println("first click");

                        // set square being moved to empty.
                        this.setName(null);
                        this.setColor(null);

                        // Removes just the stored label, leaving this square blank until a piece
                        // is dropped here.
                        this.remove(oldLabel);

                        this.revalidate();
                        this.repaint();

                        // Set last, so any exception above leaves the pickup state unchanged.
                        firstClick = false;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Please select a valid piece");
                    }
                }
            }
            else
            {
                // Red's turn: the mirror of the blue branch, refusing blue pieces.
                if (Color.blue.equals(this.getColor()))
                {
                    System.out.println("Not your turn");
                }
                else
                {

                    try
                    {
                        // store given piece/square info in temporary variables
                        // set up colors and moves.

                        oldypos = ypos;
                        oldxpos = xpos;
                        oldName = this.getName();
                        oldColor = this.getColor();
                        oldLabel = label;

                        // clicking on an empty square should not change
                        // firstClick const.
                        if (oldName == null)
                        {
                            throw new IllegalStateException("Empty square");
                        }

                        System.out.println("first click");

                        // set square being moved to empty.
                        this.setName(null);
                        this.setColor(null);

                        this.remove(oldLabel);

                        this.revalidate();
                        this.repaint();

                        firstClick = false;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Please select a valid piece");
                    }
                }
            }
        }

        else
        {
            try
            {
                // oldName is non-null here because firstClick only turns false after the null
                // check; these strings must equal each piece's getPiece value.
                if (oldName.equals("Kn"))
                {
                    // An empty target has null colour, which never equals a piece colour; dropping
                    // back on the start square is a zero move that every isValid accepts.
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        // The target's position is the new one and the stored start the old one,
                        // e.g. a knight from (1,7) clicked on (2,5) gives distances 1 and 2 and is
                        // accepted.
                        if (knight.isValid(xpos, ypos, oldxpos, oldypos))
                        {

                            // A target holding the other colour has its label replaced, which is
                            // how a capture happens.
                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                else if (oldName.equals("B"))
                {
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        if (bishop.isValid(xpos, ypos, oldxpos, oldypos))
                        {

                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                else if (oldName.equals("K"))
                {
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        if (king.isValid(xpos, ypos, oldxpos, oldypos))
                        {
                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                else if (oldName.equals("Q"))
                {
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        if (queen.isValid(xpos, ypos, oldxpos, oldypos))
                        {
                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                else if (oldName.equals("R"))
                {
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        if (rook.isValid(xpos, ypos, oldxpos, oldypos))
                        {
                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                else if (oldName.equals("P"))
                {
                    if (oldColor.equals(this.getColor()))
                    {
                        // keep the current piece in the square and the turn
                        System.out.println("Same color");
                        whiteMove = !whiteMove;
                    }
                    else
                    {
                        // Pawn needs the held colour to know its direction, so it uses the
                        // five-argument isValid that Pawn overrides.
                        if (pawn.isValid(oldColor,
                                         xpos, ypos, oldxpos, oldypos))
                        {
                            this.replacePiece();
                        }
                        else
                        {
                            System.out.println("Invalid Move");

                            if (whiteMove)
                            {
                                whiteMove = false;
                            }
                            else
                            {
                                whiteMove = true;
                            }
                        }
                    }
                }
                // After a completed move this hands the turn to the other side; after a refused
                // drop it cancels the earlier flip.
                if (whiteMove)
                {
                    whiteMove = false;
                }
                else
                {
                    whiteMove = true;
                }
            }
            catch (Exception e)
            {
                // Any exception in the checks skips the turn flip above.
                System.out.println("Invalid move");
            }
        }
    }

    /*
     * Moves the piece to the current square using old stored info.
     */
    public void replacePiece()
    {
        // Clears the target's old label, then adds the held piece's label; firstClick returns to
        // true so the next click picks up again, and movePiece switches the turn afterwards.
        this.removeAll();
        this.repaint();
        this.revalidate();
        this.setPiece(oldName, oldColor);
        firstClick = true;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        // Overrides Component.getName, so Swing's own name for this panel is the piece label.
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * @return the color
     */
    public Color getColor()
    {
        return color;
    }

    /**
     * @param color the color to set
     */
    public void setColor(final Color color)
    {
        this.color = color;
    }

    /**
     * The only handled mouse event: each click runs one step of movePiece.
     */
    @Override
    public void mouseClicked(final MouseEvent ev)
    {
        movePiece();
    }

    @Override
    public void mousePressed(final MouseEvent ev)
    {

    }

    @Override
    public void mouseReleased(final MouseEvent ev)
    {

    }

    @Override
    public void mouseEntered(final MouseEvent ev)
    {

    }

    @Override
    public void mouseExited(final MouseEvent ev)
    {

    }

    /**
     * @return the x position
     */
    public int getXpos() 
    {
        return xpos;
    }

    /**
     * @param xpos the x position to set
     */
    public void setXpos(final int xpos) 
    {
        this.xpos = xpos;
    }

    /**
     * @return the y position
     */    
    public int getYpos() 
    {
        return ypos;
    }

    /**
     * @param ypos the y position to set
     */
    public void setYpos(final int ypos) 
    {
        this.ypos = ypos;
    }
      
}
