/*
 * Provides RSA and JWT helpers: rebuilding a public key from base64url modulus and exponent,
 * encrypting text with RSA-OAEP, generating 2048-bit private keys and signing a JWT with RS256.
 * Each method that can fail catches every exception and returns null, so callers must check the
 * result.
 */
package com.selvavik.apps.common.encryption

import android.util.Base64
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.RSASSASigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

class RsaJwtCrypto {
    fun encodeBase64Url(data: ByteArray): String =
        Base64.encodeToString(data, Base64.NO_WRAP)

    /**
     * Builds a new 2048-bit RSA pair and returns only its private half, or null if any step
     * throws.
     */
    fun generatePrivateKey(): PrivateKey? {
        return try {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            keyPairGenerator.initialize(2048)
            val keyPair = keyPairGenerator.generateKeyPair()
            keyPair.private
        } catch (_: Exception) {
            null
        }
    }

    fun buildPublicKey(publicModulus: String, publicExponent: String): PublicKey? {
        return try {
            val moduleBytes = decodeBase64Url(publicModulus)
            val exponentBytes = decodeBase64Url(publicExponent)
            val keyFactory = KeyFactory.getInstance("RSA")
            // BigInteger(1, bytes) reads each array as an unsigned big-endian number, so a first
            // byte of 0x80 or more cannot make the modulus or exponent negative.
            keyFactory.generatePublic(RSAPublicKeySpec(BigInteger(1, moduleBytes), BigInteger(1, exponentBytes)))
        } catch (_: Exception) {
            null
        }
    }

    fun decodeBase64Url(value: String): ByteArray {
        var normalized = value.replace("-", "+").replace("_", "/")
        // Pads the length to a multiple of four: a 10-character input gives 4 - 2 = 2, adding
        // "=="; an 8-character input gives 4, so nothing is added.
        val padding = 4 - normalized.length % 4
        if (padding < 4) {
            normalized += "=".repeat(padding)
        }
        return Base64.decode(normalized, Base64.DEFAULT)
    }

    fun encryptWithPublicKey(data: String, publicKey: PublicKey): ByteArray? {
        return try {
            // OAEP with SHA-256 limits the plaintext: a 2048-bit key takes at most 256 - 2*32 - 2
            // = 190 UTF-8 bytes, and longer input throws, giving null.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        } catch (_: Exception) {
            null
        }
    }

    fun createSignedJwt(privateKey: PrivateKey, kid: String, data: String): String? {
        return try {
            val claims: JWTClaimsSet =
                JWTClaimsSet.Builder()
                .claim("data", data)
                .build()

            val header: JWSHeader =
                JWSHeader.Builder(JWSAlgorithm.RS256)
                .type(JOSEObjectType.JWT)
                .keyID(kid)
                .build()

            val signedJWT: SignedJWT = SignedJWT(header, claims)
            // The compact form is header.payload.signature, each part base64url-encoded, with the
            // payload holding only the "data" claim.
            signedJWT.sign(RSASSASigner(privateKey))
            signedJWT.serialize()
        } catch (_: Exception) {
            null
        }
    }

    companion object
}
