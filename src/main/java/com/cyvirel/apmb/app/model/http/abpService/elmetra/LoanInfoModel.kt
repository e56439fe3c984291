/*
 * Carries thirty nullable Long amounts that Gson fills from one JSON object, matching each field
 * to the key named in its SerializedName annotation. The @field: target puts each annotation on
 * the Java backing field, where Gson reads it, so a property can be renamed without changing the
 * key it binds to. There is no logic and no field is derived from another, so callers get the
 * values exactly as sent and must handle null for every one.
 */
package com.cyvirel.apmb.app.model.http.abpService.elmetra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; Gson uses it,
 * and a key that is missing or sent as null stays null. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding or removing a field stops older serialized
 * copies from being read back.
 */
class LoanInfoModel(

    @field:SerializedName("abonman")
    var abonman: Long? = null,

    @field:SerializedName("aslAghsateSarresidShode")
    var aslAghsateSarresidShode: Long? = null,

    @field:SerializedName("aslDarEntezarNaghlBeSarresidGozashte")
    var aslDarEntezarNaghlBeSarresidGozashte: Long? = null,

    @field:SerializedName("aslKharidhayeDoreGhabl")
    var aslKharidhayeDoreGhabl: Long? = null,

    @field:SerializedName("aslKharidhayeDoreJari")
    var aslKharidhayeDoreJari: Long? = null,

    @field:SerializedName("aslTashilateAdi")
    var aslTashilateAdi: Long? = null,

    @field:SerializedName("karmozdMandegiri")
    var karmozdMandegiri: Long? = null,

    @field:SerializedName("karmozdSodorKart")
    var karmozdSodorKart: Long? = null,

    @field:SerializedName("kharideTeyRoz")
    var kharideTeyRoz: Long? = null,

    @field:SerializedName("motalebateMashkokOlvosol")
    var motalebateMashkokOlvosol: Long? = null,

    @field:SerializedName("motalebateMoavagh")
    var motalebateMoavagh: Long? = null,

    @field:SerializedName("motalebateSarresideGozashte")
    var motalebateSarresideGozashte: Long? = null,

    @field:SerializedName("motalebateSokhtShode")
    var motalebateSokhtShode: Long? = null,

    @field:SerializedName("sodTaSarresidTaahodi")
    var sodTaSarresidTaahodi: Long? = null,

    @field:SerializedName("sodeAghsateSarresidShode")
    var sodeAghsateSarresidShode: Long? = null,

    @field:SerializedName("sodeDoreTanafosKartEtebari")
    var sodeDoreTanafosKartEtebari: Long? = null,

    @field:SerializedName("sodeJari")
    var sodeJari: Long? = null,

    @field:SerializedName("sodeKharidhayeDoreGhabl")
    var sodeKharidhayeDoreGhabl: Long? = null,

    @field:SerializedName("sodeMotalebateMashkokOlvosol")
    var sodeMotalebateMashkokOlvosol: Long? = null,

    @field:SerializedName("sodeMotalebateMoavagh")
    var sodeMotalebateMoavagh: Long? = null,

    @field:SerializedName("sodeMotalebateSokhtShode")
    var sodeMotalebateSokhtShode: Long? = null,

    @field:SerializedName("sodePasAzSarresid")
    var sodePasAzSarresid: Long? = null,

    @field:SerializedName("sodePasAzSarresidTaahodi")
    var sodePasAzSarresidTaahodi: Long? = null,

    @field:SerializedName("sodeRozshomarKharidhayeDoreJari")
    var sodeRozshomarKharidhayeDoreJari: Long? = null,

    @field:SerializedName("sodeTaahodiDarEntezarNaghlBeSarresidGozashte")
    var sodeTaahodiDarEntezarNaghlBeSarresidGozashte: Long? = null,

    @field:SerializedName("sodeTaahodiSarresideGozashte")
    var sodeTaahodiSarresideGozashte: Long? = null,

    @field:SerializedName("tashilatEmhalShodeOAMande")
    var tashilatEmhalShodeOAMande: Long? = null,

    @field:SerializedName("tashilatEmhalShodeOFMande")
    var tashilatEmhalShodeOFMande: Long? = null,

    @field:SerializedName("vajheEltezam")
    var vajheEltezam: Long? = null,

    @field:SerializedName("vajheEltezamMohasebeShode")
    var vajheEltezamMohasebeShode: Long? = null

) : Serializable
