/*
 * Gives the knight the two-letter label "Kn", which Square matches exactly, and accepts moves of
 * one and two squares in either order, plus a zero move.
 */
package ca.fenrovan.comp2526.a2a;

public class Knight extends Piece 
{

    /*
     * getPiece method
     */
    public String getPiece()
    {
        return "Kn";
    }

    /*
     * isValid method.
     */
    @Override
    public boolean isValid(final int xpos, final int ypos, 
                           final int oldxpos, final int oldypos)
    {
        if ((Math.abs(xpos - oldxpos) == 1 && Math.abs(ypos - oldypos) == 2) 
           || (xpos - oldxpos == 0 && ypos - oldypos == 0)
           || (Math.abs(xpos - oldxpos) == 2 && Math.abs(ypos - oldypos) == 1))
        {
            return true;
        }

        return false;
    }
}
