package annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
  private val ANNOTATION_CLASS_IDS = listOf(
    JvmAnnotationNames.a,
    JvmAnnotationNames.k,
    JvmAnnotationNames.l,
    JvmAnnotationNames.d,
    JvmAnnotationNames.f,
    JvmAnnotationNames.i
  ).map {
    // Each name becomes a top-level ClassId; the set drops any duplicates.
    ClassId.topLevel(it)
  }.toSet()

  private val REPEATABLE_ANNOTATION_ID = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

  val repeatableAnnotation get() = REPEATABLE_ANNOTATION_ID

  val annotationClassIds get() = ANNOTATION_CLASS_IDS

  /**
   * False unless the visitor meets an annotation whose id equals r_2.a.a().
   */
  fun hasRepeatableAnnotation(klass: n_2) = Ref.BooleanRef().let {
    klass.m(RepeatableVisitor(it), null)
    it.element
  }

  private class RepeatableVisitor(private val found: Ref.BooleanRef) :
    n_2.c_2 {
    /**
     * Nothing to finish here; the flag is already set while visiting.
     */
    override fun a() {}

    /**
     * Returns null so no nested visitor is handed back; only the id match matters.
     */
    override fun c(classId: ClassId, source: s0_2): n_2.a_2? {
      if (classId == r_2.a.a()) {
        found.element = true
      }
      return null
    }
  }
}
