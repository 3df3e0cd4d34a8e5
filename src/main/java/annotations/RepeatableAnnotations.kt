/*
 * Builds a fixed set of class ids from JVM annotation names, plus the id of the repeatable
 * annotation, and checks whether a compiled Kotlin class carries the repeatable-container
 * meta-annotation. hasRepeatableAnnotation hands a shared boolean ref to a private visitor, has
 * the binary class load its class annotations through that visitor, then reads the flag. The
 * visitor only ever sets the flag to true and never reads annotation arguments.
 */
package annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
  private val ANNOTATION_CLASS_IDS = listOf(
    JvmAnnotationNames.METADATA_FQ_NAME,
    JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
    JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
    JvmAnnotationNames.TARGET_ANNOTATION,
    JvmAnnotationNames.RETENTION_ANNOTATION,
    JvmAnnotationNames.DOCUMENTED_ANNOTATION
  ).map {
    // Each name becomes a top-level class id, and toSet drops any duplicates.
    ClassId.topLevel(it)
  }.toSet()

  private val REPEATABLE_ANNOTATION_ID = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

  val repeatableAnnotation get() = REPEATABLE_ANNOTATION_ID

  val annotationClassIds get() = ANNOTATION_CLASS_IDS

  /**
   * False unless the visitor meets an annotation whose id equals JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION.
   */
  fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass) = Ref.BooleanRef().let {
    klass.loadClassAnnotations(RepeatableVisitor(it), null)
    it.element
  }

  private class RepeatableVisitor(private val found: Ref.BooleanRef) :
    KotlinJvmBinaryClass.AnnotationVisitor {
    override fun visitEnd() {}

    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
      // The flag is never reset, so once a match is seen, later annotations cannot clear it.
      if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
        found.element = true
      }
      // Returning no argument visitor means the arguments of each annotation are not read.
      return null
    }
  }
}
