/*
 * Pins the results of moko.Utility's element-wise comparisons, extreme-index searches and
 * file-name helpers by calling its static methods on small literal inputs and checking the exact
 * answers; the last test makes a real temporary folder so GetAvailableFileName meets a file that
 * exists.
 */
package moko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import moko.Utility.Calculation;
import moko.Utility.CheckFile;
import moko.Utility.Operator;

import org.junit.Test;

/** The rules of moko.Utility that the jobs rest on. */
public class UtilityTest {
	/**
	 * Shorthand for the operator that leaves an array or value as it is before comparing.
	 */
	private static final Operator.Enum NONE = Operator.Enum.NONE;

	@Test
	public void relationsHoldForEveryElementAfterTheOperators() {
		int[] a = { 3, 5, 7 }, b = { 1, 2, 3 };
		// Every pair must satisfy the relation: 3>1, 5>2 and 7>3, so GREATER holds and LESS does
		// not.
		assertTrue(Calculation.RelationalI(a, 0, b, 0, NONE, NONE, Operator.Relational.Enum.GREATER));
		assertFalse(Calculation.RelationalI(a, 0, b, 0, NONE, NONE, Operator.Relational.Enum.LESS));
		// 3-2=1 is not above 1+0, so not every element is greater
		assertFalse(Calculation.RelationalI(a, 2, b, 0, Operator.Enum.SUB, NONE, Operator.Relational.Enum.GREATER));
		// With 2 subtracted from a, the pairs are 1>=1, 3>=2 and 5>=3, so the relaxed relation
		// holds.
		assertTrue(Calculation.RelationalI(a, 2, b, 0, Operator.Enum.SUB, NONE, Operator.Relational.Enum.GREATER_OR_EQUAL));
		// The scalar form: a times 2 gives 6, 10 and 14, each at least 6.
		assertTrue(Calculation.RelationalI(a, 2, Operator.Enum.MUL, 6, Operator.Relational.Enum.GREATER_OR_EQUAL));
		assertTrue(Calculation.RelationalI(new int[] { 4, 4 }, 0, NONE, 4, Operator.Relational.Enum.EQUAL));
		// {1,2} times 2 gives {2,4}, equal element by element to the right array.
		assertTrue(Calculation.RelationalF(new float[] { 1f, 2f }, 2f, new float[] { 2f, 4f }, 0f, Operator.Enum.MUL, NONE, Operator.Relational.Enum.EQUAL));
		// Expects EQUAL to hold for a zero divisor, where plain float division would give
		// Infinity.
		assertTrue(Calculation.RelationalF(new float[] { 1f, 2f }, 0f, Operator.Enum.DIV, 0f, Operator.Relational.Enum.EQUAL));

		// A null array gives false, even for NOT_EQUAL.
		assertFalse(Calculation.RelationalI(null, 0, b, 0, NONE, NONE, Operator.Relational.Enum.NOT_EQUAL));
		// An empty array gives false rather than holding vacuously.
		assertFalse(Calculation.RelationalI(new int[0], 0, NONE, 0, Operator.Relational.Enum.LESS_OR_EQUAL));
		// Arrays of different lengths give false.
		assertFalse(Calculation.RelationalF(new float[] { 1f }, 0f, new float[] { 1f, 2f }, 0f, NONE, NONE, Operator.Relational.Enum.NOT_EQUAL));
	}

	@Test
	public void extremeIndexesAndMinusOneForNothing() {
		// Indexes, not values: -2 sits at index 1 and 9 at index 2.
		assertEquals(1, Calculation.GetMinimumIndexValueI(new int[] { 4, -2, 9 }));
		assertEquals(2, Calculation.GetMaximumIndexValue(new int[] { 4, -2, 9 }));
		assertEquals(0, Calculation.GetMinimumIndexValueF(new float[] { 0.1f, 0.5f }));
		assertEquals(1, Calculation.GetMaximumIndexValueF(new float[] { 0.1f, 0.5f }));
		// -1 means there is no element, for null and for an empty array alike.
		assertEquals(-1, Calculation.GetMinimumIndexValueI(null));
		assertEquals(-1, Calculation.GetMaximumIndexValueF(new float[0]));
	}

	@Test
	public void fileNamesSplitIntoFolderNameAndExtension() {
		assertEquals("PNG", CheckFile.GetFileExtensionOnlyWithoutDot("/sd/Princess Make Up Lite/3.PNG"));
		// The dot in the folder name is not taken as an extension.
		assertSame("", CheckFile.GetFileExtensionOnlyWithoutDot("/sd/folder.d/name"));
		assertEquals("jpg", CheckFile.GetFileExtensionOnlyWithoutDot(new File("a/b.c.jpg")));
		assertEquals("/sd/Princess Make Up Lite", CheckFile.GetFilePathOnlyWithoutSlashAtEnd("/sd/Princess Make Up Lite/3.PNG"));
		// Only the last dot splits off the extension, so "b.c.jpg" keeps "b.c".
		assertEquals("b.c", CheckFile.GetFilenameOnlyWithoutPathAndExt("a/b.c.jpg"));
	}

	@Test
	public void availableFileNameIsThePathWhenFreeAndANewNameWhenTaken() throws Exception {
		File folder = Files.createTempDirectory("moko").toFile();
		String path = folder + "/3.PNG";
		// A free path comes back unchanged, and an extension it already has is not added twice.
		assertEquals(path, CheckFile.GetAvailableFileName(path, ".PNG"));
		assertEquals(folder + "/shot.jpg", CheckFile.GetAvailableFileName(folder + "/shot", ".jpg"));

		// Once the file exists, the same request must give another free name in the same folder
		// with the same extension.
		new File(path).createNewFile();
		String other = CheckFile.GetAvailableFileName(path, ".PNG");
		assertFalse(new File(other).exists());
		assertEquals(folder.getPath(), new File(other).getParent());
		assertTrue(other.endsWith(".PNG"));
	}
}
