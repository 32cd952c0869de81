/*
 * Gives the rook its label "R" and rejects a move only when both column and row change, so
 * straight moves and staying put pass.
 */
package ca.fenrovan.comp2526.a2a;

public class Rook extends Piece 
{

    /**
     * getPiece method.
     */
    public String getPiece()
    {
        return "R";
    }

    /*
     * isValid Method
     */
    @Override
    public boolean isValid(final int xpos, final int ypos, 
                           final int oldxpos, final int oldypos)
    {
        if(Math.abs(ypos - oldypos) != 0 && Math.abs(xpos - oldxpos) != 0)
        {
            return false;
        }
        
        return true;
    }

}
