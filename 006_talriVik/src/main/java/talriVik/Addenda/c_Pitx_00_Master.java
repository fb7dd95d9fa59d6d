/*
 * Declares an empty public class in the addenda package with only the implicit default
 * constructor.
 */
package talriVik.Addenda;

public class c_Pitx_00_Master {
}
