package util;

public class TestBom1 {
	public static void main(String[] args) {
		String aaa = "fdsafdsa{fdsafdsafdsaeeeeeeeee3}fdsijfn";
		// This keeps the text from the first "{" through the last "}", braces included.
		String bbb = aaa.substring(aaa.indexOf("{"), aaa.lastIndexOf("}")+1);
		System.out.println(bbb);
	}
}
