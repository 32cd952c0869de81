package ca.fenrovan.comp2526.a2a;

import java.awt.Color;

import javax.swing.JPanel;

public abstract class Piece extends JPanel
{
    
    public Piece()
    {       
    }
    
    /**
     * The getPiece method.
     * 
     * @return piece name.
     */
    public String getPiece()
    {
        return null;
    }

    /** The isValid class method.
     * @param xpos current x position.
     * @param ypos current y position.
     * @param oldxpos old x position.
     * @param oldypos old y position.
     * @return Boolean to indicate if move is valid move.
     */
    public boolean isValid(final int xpos, final int ypos,
            final int oldxpos, final int oldypos)
    {
        return false;
    }
    
    
    /*
     *isValid function for pawn. 
     */
    public boolean isValid(final Color side, final int xpos, final int ypos,
            final int oldxpos, final int oldypos)
    {
        return false;
    }
    
}
