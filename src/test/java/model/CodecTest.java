package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** Codec lists are merged by id: a stored entry matches the engine's entry whatever its priority. */
public class CodecTest {

  @Test
  public void storedAndEngineEntriesOfOneCodecAreEqual() {
    Codec stored = new Codec("PCMA/8000/1", "PCMA", (short) 138, false);
    Codec engine = new Codec("PCMA/8000/1", "PCMA", (short) 0, true);
    assertEquals(stored, engine);
    assertTrue(Arrays.asList(engine).contains(stored));
    assertEquals(128, Codec.copy$default(stored, null, null, (short) 128, false, 11, null).getPriority());
  }
}
