/*
 * Starts the game by opening a 500 by 500 pixel chess window.
 */
package ca.fenrovan.comp2526.a2a;

public class Chess
{

    /**
     * @param args
     */
    public static void main(final String[] args)
    {
        new Board(500);

    }

}
