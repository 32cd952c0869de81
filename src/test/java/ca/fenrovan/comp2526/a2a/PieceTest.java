/*
 * Checks each piece's isValid on accepted and refused moves, where the first two numbers are the
 * target column and row and the last two the start, and the pawn also takes its colour first.
 */
package ca.fenrovan.comp2526.a2a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

/**
 * A move that each piece allows and one that it refuses, from (4, 4).
 */
public class PieceTest
{

    @Test
    public void kingStepsOne()
    {
        // (4, 5) is one row away; (6, 6) is two squares diagonally and (7, 5) three columns over,
        // both beyond one step.
        assertTrue(new King().isValid(4, 5, 4, 4));
        assertFalse(new King().isValid(6, 6, 4, 4));
        assertFalse(new King().isValid(7, 5, 4, 4));
    }

    @Test
    public void queenMovesStraightOrDiagonally()
    {
        assertTrue(new Queen().isValid(7, 7, 4, 4));
        assertTrue(new Queen().isValid(4, 0, 4, 4));
        // (5, 6) is one column and two rows off, neither a straight line nor a diagonal.
        assertFalse(new Queen().isValid(5, 6, 4, 4));
    }

    @Test
    public void rookMovesStraight()
    {
        assertTrue(new Rook().isValid(4, 0, 4, 4));
        assertFalse(new Rook().isValid(5, 5, 4, 4));
    }

    @Test
    public void bishopMovesDiagonally()
    {
        assertTrue(new Bishop().isValid(1, 1, 4, 4));
        assertFalse(new Bishop().isValid(4, 2, 4, 4));
    }

    @Test
    public void knightJumps()
    {
        // (5, 6) is one column and two rows from (4, 4), an L-shape; (6, 6) is a two-square
        // diagonal.
        assertTrue(new Knight().isValid(5, 6, 4, 4));
        assertFalse(new Knight().isValid(6, 6, 4, 4));
    }

    @Test
    public void pawnStepsTwiceOnlyFromItsStartRow()
    {
        final Pawn pawn = new Pawn();
        // Red moves toward higher rows from start row 1, blue toward lower rows from row 6;
        // two-row steps from other rows, backward steps and sideways or distant moves are refused.
        assertTrue(pawn.isValid(Color.RED, 3, 3, 3, 1));
        assertFalse(pawn.isValid(Color.RED, 3, 4, 3, 2));
        assertFalse(pawn.isValid(Color.RED, 3, 0, 3, 1));
        assertFalse(pawn.isValid(Color.RED, 4, 2, 3, 2));
        assertFalse(pawn.isValid(Color.RED, 6, 3, 3, 2));
        assertTrue(pawn.isValid(Color.BLUE, 3, 4, 3, 6));
        assertFalse(pawn.isValid(Color.BLUE, 3, 3, 3, 5));
        assertFalse(pawn.isValid(Color.BLUE, 3, 7, 3, 6));
        assertFalse(pawn.isValid(Color.BLUE, 4, 5, 3, 5));
    }

}
