/*
 * Extracts the braced id, e.g. "{fdsafdsafdsaeeeeeeeee3}", keeping both braces.
 */
package util;

public class TestBom1 {
	public static void main(String[] args) {
		String id = "fdsafdsa{fdsafdsafdsaeeeeeeeee3}fdsijfn";
		String realId = id.substring(id.indexOf("{"), id.lastIndexOf("}")+1);
		System.out.println(realId);
	}
}
