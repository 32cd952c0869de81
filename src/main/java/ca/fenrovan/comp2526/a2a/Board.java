/*
 * Builds the chess window as an 8x8 GridLayout of Square panels in checkerboard colours, with the
 * starting pieces placed by label and colour: red on rows 0 and 1, blue on rows 6 and 7. The piece
 * objects held here only supply those labels; clicks and moves are handled by the squares
 * themselves. A Chess menu saves the board by Java-serializing the 64 squares row by row to a
 * chosen file. Opening a file reads them back in that same order, admitting only classes that
 * isGameClass accepts, and puts them into both the grid and the frame.
 */
package ca.fenrovan.comp2526.a2a;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class Board extends JFrame implements MouseListener, Serializable
{

    /**
     * number of squares on length of chess board.
     */
    private static final int CHESS_SIZE = 8;

    /**
     * Requested window side in pixels; the constructor sizes the frame to length by length, e.g.
     * 500 by 500 from Chess.
     */
    private int length;

    /**
     * Indexed [row][column]; each Square is built with (column, row) as its x and y.
     */
    private Square[][] grid;

    /**
     * Read only by initPieces, for their getPiece labels.
     */
    private Rook rook;
    private Bishop bishop;
    private King king;
    private Knight knight;
    private Pawn pawn;
    private Queen queen;

    /**
     * lightBrown goes on squares whose row plus column is even, darkBrown on odd ones.
     */
    private Color darkBrown;
    private Color lightBrown;

    /**
     * One chooser is reused for both the save and the open dialog.
     */
    JFileChooser fileChooser;

    /**
     * The grid array must exist before initSquares fills it, and initPieces writes into those
     * filled squares, so these three steps keep their order.
     */
    public Board(final int length)
    {

        // Set the title of the Board.
        super("Chess");

        setLength(length);

        fileChooser = new JFileChooser();

        darkBrown = new Color(77, 38, 0);
        lightBrown = new Color(204, 102, 00);

        rook = new Rook();
        king = new King();
        knight = new Knight();
        pawn = new Pawn();
        queen = new Queen();
        bishop = new Bishop();

        grid = new Square[CHESS_SIZE][CHESS_SIZE];

        // Add the menu bar.
        menuBarConstr();

        // Close when the X window button is pressed.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        this.setSize(length, length);

        this.setLocationRelativeTo(null); // center onscreen

        initSquares();
        initPieces();

        // Grid set to 8x8
        // with every square on the board being instantiated by initSquares().
        this.setLayout(new GridLayout(CHESS_SIZE, CHESS_SIZE));

        this.setVisible(true);

    }

    /**
     * Builds a single Chess menu with Save Game on Ctrl+S and Open Game on Ctrl+O, each calling
     * the private save or load routine.
     */
    private void menuBarConstr()
    {
        final JMenuBar menu = new JMenuBar(); // menu bar

        final JMenu gameMenu = new JMenu("Chess"); // menu in menu bar
        menu.add(gameMenu);

        // menu items in Game Menu.
        final JMenuItem saveMenuItem = new JMenuItem("Save Game");
        saveMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ev)
            {
                // call JFileChooser
                saveGame();
            }
        });
        saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK));

        final JMenuItem openMenuItem = new JMenuItem("Open Game");
        openMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ev)
            {
                loadGame();
            }
        });
        openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                InputEvent.CTRL_MASK));

        gameMenu.add(saveMenuItem);
        gameMenu.add(openMenuItem);
        this.setJMenuBar(menu);

    }

    /**
     * An overload taking Graphics, separate from Component.repaint(); it only looks up the content
     * pane, and the repaint() calls in this class do not reach it.
     */
    public void repaint(final Graphics gr)
    {

        getContentPane();
    }

    /**
     * Adds the squares in the shape of a chess board.
     */
    public void initSquares()
    {
        // loop for adding the Squares in the right color to emulate
        // the chess board look
        for (int i = 0; i < CHESS_SIZE; i++)
        {
            for (int j = 0; j < CHESS_SIZE; j++)
            {
                // An even sum gets the light colour, e.g. grid[0][0] has sum 0 and is light,
                // grid[0][1] has sum 1 and is dark.
                final int sum = j + i;

                if ((sum % 2) == 0)
                {
                    grid[i][j] = new Square(j, i);

                    grid[i][j].setBackground(lightBrown);
                }
                else
                {
                    grid[i][j] = new Square(j, i);

                    grid[i][j].setBackground(darkBrown);
                }

                // Squares are added row by row, so GridLayout shows grid[0] as the top row.
                this.add(grid[i][j]);

            }
        }

    }

    /**
     * Add the Pieces Red and Blue in the shape of a chess board.
     */
    public void initPieces()
    {

        // Set up the red pieces
        grid[0][0].setPiece(rook.getPiece(), Color.RED);
        grid[0][1].setPiece(knight.getPiece(), Color.RED);
        grid[0][2].setPiece(bishop.getPiece(), Color.RED);
        grid[0][3].setPiece(king.getPiece(), Color.RED);
        grid[0][4].setPiece(queen.getPiece(), Color.RED);
        grid[0][5].setPiece(bishop.getPiece(), Color.RED);
        grid[0][6].setPiece(knight.getPiece(), Color.RED);
        grid[0][7].setPiece(rook.getPiece(), Color.RED);

        // Eight red pawns go on row 1 and eight blue ones on row 6 below, the rows Pawn treats as
        // start rows for double steps.
        for (int i = 0; i < CHESS_SIZE; i++)
        {
            grid[1][i].setPiece(pawn.getPiece(), Color.RED);
        }

        // Set up the blue pieces
        grid[7][0].setPiece(rook.getPiece(), Color.blue);
        grid[7][1].setPiece(knight.getPiece(), Color.blue);
        grid[7][2].setPiece(bishop.getPiece(), Color.blue);
        grid[7][3].setPiece(king.getPiece(), Color.blue);
        grid[7][4].setPiece(queen.getPiece(), Color.blue);
        grid[7][5].setPiece(bishop.getPiece(), Color.blue);
        grid[7][6].setPiece(knight.getPiece(), Color.blue);
        grid[7][7].setPiece(rook.getPiece(), Color.blue);

        for (int i = 0; i < CHESS_SIZE; i++)
        {
            grid[6][i].setPiece(pawn.getPiece(), Color.blue);
        }

    }

    /**
     * Returns board length.
     * 
     * @return Board length.
     */
    public int getLength()
    {
        return length;
    }

    /**
     * Sets board length.
     * 
     * @param length to be set.
     */
    public void setLength(final int length)
    {
        this.length = length;
    }

    /**
     * Clear board.
     */
    public void clearBoard()
    {
        // Removes the 64 squares from the frame but leaves them in grid, so the caller must refill
        // the grid and add squares again, as loadGame does.
        for (int i = 0; i < CHESS_SIZE; i++)
        {
            for (int j = 0; j < CHESS_SIZE; j++)
            {
               this.remove(grid[i][j]);
               
            }
        }

    }

    /**
     * Writes every square of the board to a file chosen by the user.
     */
    private void saveGame()
    {
        try
        {
            // Nothing is written unless the user approves the dialog; cancelling just returns.
            if(fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
            {
                
                //Get the file!!
                final File saveFile = fileChooser.getSelectedFile();
                // try-with-resources closes both streams even when a write fails, and the
                // exception then reaches the outer catches.
                try (final FileOutputStream output = new FileOutputStream(
                        saveFile);
                     final ObjectOutputStream outputStream = new
                        ObjectOutputStream(output))
                {
                
                    // Writes 64 Squares in row-major order, which loadGame reads back in the same
                    // order; static fields of Square, such as the turn flag, are not part of the
                    // stream.
                    for(int i = 0;i < CHESS_SIZE;i ++)
                    {
                        for(int j = 0;j < CHESS_SIZE;j ++)
                        {
                            outputStream.writeObject(grid[i][j]);
                        }
                    }
                }
                
                System.out.println("Saved!");
            }
            
        } 
        catch (FileNotFoundException exception)
        {
            // Also reached when the chosen path cannot be opened for writing; it must precede the
            // IOException catch because it is a subclass of it.
            System.out.println("File not found");
        } 
        catch (IOException exception)
        {
            System.out.println("IO Exception");
        }
       
    }
    
    /**
     * Reads every square of the board back from a file chosen by the user.
     */
    private void loadGame() 
    {
        try 
        {
            if(fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
            {
                final File openfile = fileChooser.getSelectedFile();
                try (final FileInputStream fileInput = new FileInputStream(
                        openfile);
                     final ObjectInputStream objectInput = new 
                                                    ObjectInputStream(fileInput)
                {
                    // Every class descriptor in the stream passes through here before its class is
                    // loaded; a name that isGameClass refuses stops the read with
                    // InvalidClassException, which is caught below as an IOException.
                    @Override
                    protected Class<?> resolveClass(final ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException
                    {
                        if (!isGameClass(desc.getName()))
                        {
                            throw new InvalidClassException(desc.getName(),
                                    "Unexpected class in saved game");
                        }
                        return super.resolveClass(desc);
                    }
                })
                {
             
                    // Old squares leave the frame before reading, so a failure partway leaves only
                    // the squares read so far in the frame.
                    clearBoard();
                    for(int i = 0;i < CHESS_SIZE;i ++)
                    {
                        for(int j = 0;j < CHESS_SIZE;j ++)
                        {
                            // This cast expects the Squares that saveGame wrote; any other object
                            // raises ClassCastException, which propagates out of loadGame.
                            grid[i][j] = (Square) objectInput.readObject();
                            // Adding in read order puts each square back in its row-major
                            // GridLayout position.
                            this.add(grid[i][j]);
                        }
                    }
                }
                
                // After child components are swapped, the layout has to be recomputed and the
                // frame repainted to show the loaded squares.
                this.revalidate();
                this.repaint();
                
            }
            
        } 
        catch (FileNotFoundException exception) 
        {
            System.out.println("File not Found");
        } 
        catch (IOException exception) 
        {
            System.out.println("IO Exception");
        } 
        catch (ClassNotFoundException exception) 
        {
            System.out.println("Class not found");
        }
        
    }

    /**
     * Tells whether a class may appear in a saved game.
     */
    private static boolean isGameClass(final String className)
    {
        String name = className;
        boolean array = false;
        while (name.startsWith("["))
        {
            name = name.substring(1);
            array = true;
        }
        if (array)
        {
            if (name.startsWith("L") && name.endsWith(";"))
            {
                name = name.substring(1, name.length() - 1);
            }
            else
            {
                return name.length() == 1;
            }
        }
        // Any name beginning with javax.swing.UIDefaults, nested classes included, is refused
        // before the package test, which would otherwise accept it.
        if (name.startsWith("javax.swing.UIDefaults"))
        {
            return false;
        }
        // The package is everything before the last dot, e.g. javax.swing.JLabel gives
        // javax.swing; a name with no dot gives an empty package that no test below matches.
        final int dot = name.lastIndexOf('.');
        final String pkg = dot < 0 ? "" : name.substring(0, dot);
        // Listed packages must match exactly, except the java.awt and javax.swing subtrees, e.g.
        // java.util.ArrayList passes while java.io.File is refused.
        return pkg.equals("ca.fenrovan.comp2526.a2a")
                || pkg.equals("java.lang")
                || pkg.equals("java.util")
                || pkg.equals("java.text")
                || pkg.equals("java.beans")
                || pkg.equals("javax.accessibility")
                || pkg.equals("sun.swing")
                || pkg.equals("java.awt") || pkg.startsWith("java.awt.")
                || pkg.equals("javax.swing") || pkg.startsWith("javax.swing.");
    }

    /**
     * @param args
     */
    public static void main(final String[] args)
    {

    }

    /**
     * These handlers are empty; clicks are handled by each Square's own listener.
     */
    @Override
    public void mouseClicked(final MouseEvent ev)
    {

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

}
