/*
 * Drives a Board window the way a player would, by clicking its squares on the event thread and
 * reading each square's name and colour back to check where pieces stand and whose turn it is.
 * Clicks run through invokeAndWait, so each assertion sees the board after the click has been
 * handled. The file chooser is swapped for one that answers without a dialog, so the menu's save
 * and open items run against a temp file. The tests expect blue to move first.
 */
package ca.fenrovan.comp2526.a2a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the game through the window's squares and its "Chess" menu.
 */
public class BoardTest
{

    /**
     * Piece names for columns 0 to 7 of each back row; both colours share this table, so the king
     * sits in column 3 and the queen in column 4 on both sides.
     */
    private static final String[] BACK_ROW = {"R", "Kn", "B", "K", "Q", "B",
                                              "Kn", "R"};

    /**
     * A new window for each test, so turn, held piece and file chooser never carry over between
     * tests.
     */
    private Board board;

    /*
     * Loads MouseEvent before a window opens: loaded on the event thread
     * while the X toolkit sends the window its first events, it deadlocks.
     */
    @BeforeClass
    public static void loadMouseEvent() throws Exception
    {
        Class.forName(MouseEvent.class.getName());
    }

    @Before
    public void setUp()
    {
        board = new Board(500);
    }

    @After
    public void tearDown()
    {
        board.dispose();
    }

    /*
     * Returns the square that the window holds at the given column and row.
     */
    private Square square(final int xpos, final int ypos)
    {
        // The 64 squares are the content pane's children in row order, so (x, y) is child y*8+x;
        // for example (3, 6) is child 51.
        return (Square) board.getContentPane().getComponent(ypos * 8 + xpos);
    }

    /*
     * Clicks the square at the given column and row.
     */
    private void click(final int xpos, final int ypos) throws Exception
    {
        final Square square = square(xpos, ypos);
        // invokeAndWait runs the click on the event thread and waits for it, so the board has
        // finished handling it before the caller asserts.
        SwingUtilities.invokeAndWait(() -> square.dispatchEvent(
                new MouseEvent(square, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1,
                               1, false)));
    }

    /*
     * Checks the piece that stands on the given square.
     */
    private void assertPiece(final String name, final Color color,
                             final int xpos, final int ypos)
    {
        // An empty square has a null name, which other tests use to check that a square is vacant.
        assertEquals(name, square(xpos, ypos).getName());
        assertEquals(color, square(xpos, ypos).getColor());
    }

    /*
     * Has the file chooser give the given answer for the given file.
     */
    private void choose(final File file, final int answer)
    {
        // The subclass returns the given answer instead of showing a dialog, and the selected file
        // is what the board then reads or writes.
        board.fileChooser = new JFileChooser()
        {
            @Override
            public int showOpenDialog(final Component parent)
            {
                return answer;
            }

            @Override
            public int showSaveDialog(final Component parent)
            {
                return answer;
            }
        };
        board.fileChooser.setSelectedFile(file);
    }

    /*
     * Clicks the given item of the "Chess" menu.
     */
    private void menu(final int item) throws Exception
    {
        // The tests use item 0 to save and item 1 to open.
        SwingUtilities.invokeAndWait(
                () -> board.getJMenuBar().getMenu(0).getItem(item).doClick());
    }

    @Test
    public void startsWithRedOnTopAndBlueBelow()
    {
        assertEquals(64, board.getContentPane().getComponentCount());
        for (int i = 0; i < 8; i++)
        {
            assertPiece(BACK_ROW[i], Color.RED, i, 0);
            assertPiece("P", Color.RED, i, 1);
            for (int j = 2; j < 6; j++)
            {
                assertNull(square(i, j).getName());
            }
            assertPiece("P", Color.BLUE, i, 6);
            assertPiece(BACK_ROW[i], Color.BLUE, i, 7);
        }
    }

    @Test
    public void clicksMovePiecesInTurn() throws Exception
    {
        // Blue moves its pawn two rows from its start row, red answers likewise, then blue's pawn
        // on (3, 4) takes red's on (4, 3) diagonally.
        click(3, 6);
        click(3, 4);
        click(4, 1);
        click(4, 3);
        click(3, 4);
        click(4, 3);
        assertPiece("P", Color.BLUE, 4, 3);
        assertNull(square(3, 4).getName());
        assertNull(square(3, 6).getName());

        // an invalid move leaves the red pawn for red to place
        click(0, 1);
        // A pawn step of four rows is refused; the pawn stays held, so the next click places it on
        // (0, 2) without red losing the turn.
        click(0, 5);
        assertNull(square(0, 5).getName());
        click(0, 2);
        assertPiece("P", Color.RED, 0, 2);

        // red is refused on blue's turn, and blue still moves
        click(1, 1);
        click(1, 6);
        click(1, 5);
        assertPiece("P", Color.RED, 1, 1);
        assertPiece("P", Color.BLUE, 1, 5);
    }

    @Test
    public void emptySquareIsRefusedOnEitherTurn() throws Exception
    {
        // Clicking an empty square with nothing held does nothing, so blue's next two clicks still
        // make its move; red gets the same check.
        click(4, 4);
        click(3, 6);
        click(3, 5);
        assertPiece("P", Color.BLUE, 3, 5);
        click(4, 4);
        click(4, 1);
        click(4, 2);
        assertPiece("P", Color.RED, 4, 2);
    }

    @Test
    public void sameColorKeepsThePieceInHandAndTheTurn() throws Exception
    {
        click(1, 7);
        // Blue's own pawn is not taken: the knight stays in hand and the next click, a knight's
        // jump from (1, 7), places it.
        click(0, 6);
        assertPiece("P", Color.BLUE, 0, 6);
        click(2, 5);
        assertPiece("Kn", Color.BLUE, 2, 5);

        // now red moves, not blue
        click(0, 6);
        click(0, 1);
        click(0, 2);
        assertPiece("P", Color.BLUE, 0, 6);
        assertPiece("P", Color.RED, 0, 2);
    }

    @Test
    public void openBringsBackTheSavedBoard() throws Exception
    {
        final File file = File.createTempFile("chess", ".sav");
        file.deleteOnExit();
        choose(file, JFileChooser.APPROVE_OPTION);
        // Saves after blue's first move; red then moves and the window is resized before opening.
        click(3, 6);
        click(3, 4);
        menu(0);
        click(4, 1);
        click(4, 3);
        SwingUtilities.invokeAndWait(() ->
        {
            board.setSize(600, 600);
            board.validate();
        });
        final Rectangle bounds = square(7, 7).getBounds();
        menu(1);
        assertEquals(64, board.getContentPane().getComponentCount());
        // Opening keeps the 64 squares at the current size instead of rebuilding them, and the
        // test then expects blue's pawn on (3, 4) to move.
        assertEquals(bounds, square(7, 7).getBounds());
        assertPiece("P", Color.RED, 4, 1);
        assertNull(square(4, 3).getName());
        click(3, 4);
        click(3, 3);
        assertPiece("P", Color.BLUE, 3, 3);
        assertNull(square(3, 4).getName());
    }

    @Test
    public void cancelledOrRefusedOpenKeepsTheGame() throws Exception
    {
        final File file = File.createTempFile("chess", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "no saved game");
        // The open is first cancelled, then approved on a file of plain text; in both cases the
        // moves that follow happen on the unchanged board.
        choose(file, JFileChooser.CANCEL_OPTION);
        menu(1);
        click(3, 6);
        click(3, 4);
        choose(file, JFileChooser.APPROVE_OPTION);
        menu(1);
        click(4, 1);
        click(4, 3);
        assertEquals(64, board.getContentPane().getComponentCount());
        assertPiece("P", Color.BLUE, 3, 4);
        assertPiece("P", Color.RED, 4, 3);
    }

}
