/*
 * Gives the pawn its label "P" and judges pawn moves by colour: red pawns advance toward higher
 * rows from start row 1, blue ones toward lower rows from row 6, matching where Board places them.
 */
package ca.fenrovan.comp2526.a2a;

import java.awt.Color;

public class Pawn extends Piece 
{

    /**
     * Set and read through the accessors below; isValid takes its own side parameter, which hides
     * this field.
     */
    private Color side;

    /*
     * getPiece method
     */
    public String getPiece()
    {
        return "P";
    }

    /*
     * isValid method, allowing a double step from the starting row.
     */
    public boolean isValid(final Color side, final int xpos,
                           final int ypos, final int oldxpos,
                           final int oldypos)
    {
        // Any colour other than red takes the blue branch; Square passes the held piece's colour
        // through the five-argument isValid declared on Piece.
        if (side.equals(Color.RED))
        {
            // On the start row only straight moves of 0, 1 or 2 rows pass, e.g. (3,1) to (3,3) is
            // accepted but (3,1) to (4,2) is not.
            if (oldypos == 1)
            {
                if ((xpos - oldxpos) == 0 && (ypos - oldypos) == 0)
                {
                    return true;
                }
                // normal move.
                else if (ypos - oldypos == 1 && xpos - oldxpos == 0)
                {
                    return true;
                }
                // double step check
                else if (ypos - oldypos == 2 && xpos - oldxpos == 0)
                {
                    return true;
                }

                return false;
            }

            // Off the start row, a one-row step forward may also shift one column, e.g. (3,2) to
            // (4,3) passes; && binds before ||, so staying put passes on its own.
            if ((ypos - oldypos) == 1 
                    && (Math.abs(xpos - oldxpos) <= 1) 
                    || ((xpos- oldxpos) == 0 && (ypos - oldypos) == 0))
            {
                return true;
            }
        }
        else
        {
            // Mirror of the red rules with the row deltas negated.
            if (oldypos == 6)
            {
                if ((xpos - oldxpos) == 0 && (ypos - oldypos) == 0)
                {
                    return true;
                }
                // normal move
                else if (ypos - oldypos == -1 && xpos - oldxpos == 0)
                {
                    return true;
                }
                // double step check
                else if (ypos - oldypos == -2 && xpos - oldxpos == 0)
                {
                    return true;
                }

                return false;
            }

            if ((ypos - oldypos) == -1 
                    && (Math.abs(xpos - oldxpos)) <= 1
                    || ((xpos - oldxpos) == 0 && (ypos - oldypos) == 0))
            {
                return true;
            }

            return false;

        }

        return false;
    }

    /**
     * @return the side
     */
    public Color getSide()
    {
        return side;
    }

    /**
     * @param side the side to set
     */
    public void setSide(final Color side)
    {
        this.side = side;
    }
    
}
