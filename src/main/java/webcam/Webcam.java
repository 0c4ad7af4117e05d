/*
 * Provides a program entry point that does no work.
 */
package webcam;

public class Webcam
{
    /**
     * Ignores any arguments and returns at once, so the program exits immediately.
     */
    public static void main( String args[] ){}

}
