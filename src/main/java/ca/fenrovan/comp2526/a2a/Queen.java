/*
 * Gives the queen its label "Q" and accepts any move along a row, a column or a diagonal, judged
 * only from the start and end coordinates.
 */
package ca.fenrovan.comp2526.a2a;

public class Queen extends Piece 
{

    /*
     * getPiece method.
     */
    public String getPiece() 
    {
        return "Q";
    }

    
    /*
     * isValid method.
     */
    @Override
    public boolean isValid(final int xpos, final int ypos,
                           final int oldxpos, final int oldypos)
    {
        
        if (Math.abs(oldxpos - xpos) == Math.abs(oldypos - ypos) 
            || (xpos - oldxpos) == 0 && (ypos - oldypos) == 0 
            || Math.abs(ypos - oldypos) == 0 
            || Math.abs(xpos - oldxpos) == 0)
        {
            return true;
        }

        return false;
    }

}
