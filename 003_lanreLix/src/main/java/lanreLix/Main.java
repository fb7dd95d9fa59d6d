/*
 * Program entry point whose main method only prints one fixed greeting line to standard output.
 */
package lanreLix;

public class Main {

    public static void main(String[] args) {
        System.out.println("Hello world!");
    }
}
