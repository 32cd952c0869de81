/*
 * Gives the king its label "K" and accepts a move when the column and the row each change by at
 * most one, so clicking the start square again also passes.
 */
package ca.fenrovan.comp2526.a2a;

public class King extends Piece 
{

    /*
     * getPiece method
     */
    public String getPiece()
    {
        return "K";
    }

    /*
     * isValid method
     */
    @Override
    public boolean isValid(final int xpos, final int ypos, 
                           final int oldxpos, final int oldypos)
    {
        if((Math.abs(oldypos - ypos) <= 1) &&  (Math.abs(oldxpos - xpos) <= 1) 
                                      || ((xpos - oldxpos) == 0 
                                      && (ypos - oldypos) == 0))
        {
            return true;
        }
        
        return false;
    }

}
