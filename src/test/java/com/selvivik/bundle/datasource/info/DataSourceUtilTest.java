/*
 * Tests DataSourceUtil's properties-file round trip, its handling of a missing file and of a
 * directory in the way, and closeSilently. Before each test user.dir points at a fresh temporary
 * folder, and after the test it is restored, so the files land under that folder's load directory.
 */
package com.selvivik.bundle.datasource.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataSourceUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private String userDir;

	@Before
	public void pointUserDir() {
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getRoot().getPath());
	}

	@After
	public void restoreUserDir() {
		System.setProperty("user.dir", userDir);
	}

	@Test
	public void writtenMapReadsBackAndRewriteReplacesIt() {
		Map<String,String> map = new HashMap<String,String>();
		map.put("url", "jdbc:mysql://localhost:3306/db");
		map.put("user", "root");
		map.put("password", "密码");
		DataSourceUtil.writeProp("ds.properties", map);
		// A Properties object is a Map, so equality compares its entries with the HashMap's.
		assertEquals(map, DataSourceUtil.readProp("ds.properties"));

		Map<String,String> other = new HashMap<String,String>();
		other.put("driver", "org.h2.Driver");
		// Disjoint keys show the rewrite replaces the file instead of merging into it.
		DataSourceUtil.writeProp("ds.properties", other);
		assertEquals(other, DataSourceUtil.readProp("ds.properties"));

		// A directory at the target path makes the write fail, which must surface as
		// UncheckedIOException.
		assertTrue(new File(dir.getRoot(), "load/dir.properties").mkdir());
		try {
			DataSourceUtil.writeProp("dir.properties", map);
			fail();
		} catch (UncheckedIOException e) {
		}
	}

	@Test
	public void missingFileReadsEmptyAndMakesLoadFolder() {
		Properties p = DataSourceUtil.readProp("none.properties");
		assertTrue(p.isEmpty());
		assertTrue(new File(dir.getRoot(), "load").isDirectory());
	}

	@Test
	public void closeSilentlyClosesSwallowsAndTakesNull() {
		// A one-element array lets the anonymous class record the call through a final local.
		final boolean[] closed = new boolean[1];
		Closeable failing = new Closeable() {
			public void close() throws IOException {
				closed[0] = true;
				throw new IOException("fails");
			}
		};
		// The close still runs, its IOException is swallowed, and the result is null.
		assertNull(DataSourceUtil.closeSilently(failing));
		assertTrue(closed[0]);
		assertNull(DataSourceUtil.closeSilently(null));
	}
}
